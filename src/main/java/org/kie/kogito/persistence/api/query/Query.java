/*
 * A query is built by filter, which returns the query itself, and then run by execute.
 */
package org.kie.kogito.persistence.api.query;

import java.util.List;

/**
 * A query over a storage; every filter must match.
 */
public interface Query<T> {

    Query<T> filter(List<AttributeFilter<?>> filters);

    List<T> execute();
}
