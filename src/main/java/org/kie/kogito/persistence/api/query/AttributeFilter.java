/*
 * Holds one immutable condition for Query.filter, which takes a list of these that must all match.
 */
package org.kie.kogito.persistence.api.query;

/**
 * A condition on one attribute. OR and AND hold a list of nested filters as their value and ignore
 * the attribute.
 */
public class AttributeFilter<T> {

    private final String attribute;
    private final FilterCondition condition;
    /**
     * Depends on the condition: a single operand, a list (the two BETWEEN bounds, the IN
     * candidates) or null for IS_NULL and NOT_NULL, as the tests use it.
     */
    private final T value;

    public AttributeFilter(String attribute, FilterCondition condition, T value) {
        this.attribute = attribute;
        this.condition = condition;
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    public FilterCondition getCondition() {
        return condition;
    }

    public T getValue() {
        return value;
    }
}
