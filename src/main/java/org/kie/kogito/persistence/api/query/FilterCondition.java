/*
 * Names the comparisons an AttributeFilter can make; OR and AND combine nested filters.
 */
package org.kie.kogito.persistence.api.query;

public enum FilterCondition {
    CONTAINS,
    CONTAINS_ALL,
    CONTAINS_ANY,
    EQUAL,
    LIKE,
    IS_NULL,
    NOT_NULL,
    GT,
    GTE,
    LT,
    LTE,
    BETWEEN,
    IN,
    OR,
    AND
}
