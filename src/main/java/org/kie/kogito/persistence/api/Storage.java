/*
 * Declares a key-value store contract whose values can be read by key or searched through a query.
 */
package org.kie.kogito.persistence.api;

import org.kie.kogito.persistence.api.query.Query;

/**
 * A key-value store whose values can also be queried.
 */
public interface Storage<K, V> {

    /** Stores the value under the key and returns the value it replaced, or null. */
    V put(K key, V value);

    V get(K key);

    Query<V> query();
}
