/*
 * Type annotation kept in class files but not at runtime, naming a layout, with an optional class
 * name and a FactoryType that defaults to ACTIVITY.
 */
package io.github.melnotix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface OxyViews {

    /**
     *  Name of layout
     */
    String value();

    String className() default "";

    FactoryType type() default FactoryType.ACTIVITY;
}
