/*
 * Two kinds of owner a layout can have: an activity or a view.
 */
package io.github.melnotix.annotations;

/**
 * What the layout named in {@link OxyViews} belongs to.
 */
public enum FactoryType {
    ACTIVITY, VIEW
}
