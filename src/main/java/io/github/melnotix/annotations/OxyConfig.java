/*
 * Type annotation kept in class files but not at runtime, naming a module (default "app") and a
 * resource package.
 */
package io.github.melnotix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface OxyConfig {
    String module() default "app";
    String resourcePackage() default "";
}
