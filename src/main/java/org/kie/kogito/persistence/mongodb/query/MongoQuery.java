/*
 * Stores the filters passed to filter and, on execute, has QueryUtils turn them into one MongoDB
 * filter, renaming id to _id, then reads every match into a new list.
 */
package org.kie.kogito.persistence.mongodb.query;

import java.util.ArrayList;
import java.util.List;

import org.kie.kogito.persistence.api.query.AttributeFilter;
import org.kie.kogito.persistence.api.query.Query;

import com.mongodb.client.MongoCollection;

/**
 * A query over one collection; QueryUtils builds its filter. The attribute id is the stored _id.
 */
public class MongoQuery<T> implements Query<T> {

    private final MongoCollection<T> collection;
    private List<AttributeFilter<?>> filters;

    public MongoQuery(MongoCollection<T> collection) {
        this.collection = collection;
    }

    @Override
    public Query<T> filter(List<AttributeFilter<?>> filters) {
        this.filters = filters;
        return this;
    }

    @Override
    public List<T> execute() {
        // When QueryUtils yields no filter, find with no argument returns the whole collection,
        // which is what the tests expect from a query without filters.
        return QueryUtils.generateQuery(filters, MongoQuery::attributeName).map(collection::find).orElseGet(collection::find).into(new ArrayList<>());
    }

    static String attributeName(String attribute) {
        return "id".equals(attribute) ? "_id" : attribute;
    }
}
