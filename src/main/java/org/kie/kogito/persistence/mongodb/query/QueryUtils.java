package org.kie.kogito.persistence.mongodb.query;

import static com.mongodb.client.model.Filters.all;
import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.exists;
import static com.mongodb.client.model.Filters.gt;
import static com.mongodb.client.model.Filters.gte;
import static com.mongodb.client.model.Filters.in;
import static com.mongodb.client.model.Filters.lt;
import static com.mongodb.client.model.Filters.lte;
import static com.mongodb.client.model.Filters.or;
import static com.mongodb.client.model.Filters.regex;

import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import org.bson.conversions.Bson;
import org.kie.kogito.persistence.api.query.AttributeFilter;

/**
 * Static helpers that turn AttributeFilter lists into MongoDB Bson filters. Attribute names pass
 * through filterFunction first.
 */
public class QueryUtils {
    private QueryUtils() {
    }

    /**
     * Generate a MongoDB <code>Bson</code> Document out of a list of AttributeFilter collection (it is transformed into an <b>$and</b> filter). It returns an empty Optional for a null or empty parameter. The
     * <code>UnaryOperator&lt;String&gt; filterFunction</code> function is used to transform the attribute names.
     * 
     * @param filters the filters to build
     * @param filterFunction filter function transforming the attribute name
     * @return <code> Bson</code> query document
     */
    static Optional<Bson> generateQuery(List<AttributeFilter<?>> filters, UnaryOperator<String> filterFunction) {
        // A null or empty list yields an empty Optional. Otherwise all filters are joined by $and;
        // for example, two filters give {$and: [f1, f2]}.
        return Optional.ofNullable(filters).filter(f -> !f.isEmpty()).map(fs -> and(fs.stream().map((AttributeFilter<?> f) -> generateSingleQuery(f, filterFunction)).collect(Collectors.toList())));
    }

    /**
     * Generate a MongoDB Bson Document out of an AttributeFilter (using the UnaryOperator&lt;String&gt; filterFunction to perform the attribute name transformation).
     * 
     * @param filter filter to build
     * @param filterFunction filter function transforming the attribute name
     * @return <code> Bson</code> query document
     */
    static Bson generateSingleQuery(AttributeFilter<?> filter, UnaryOperator<String> filterFunction) {
        switch (filter.getCondition()) {
            // On an array field, MongoDB equality matches when any element equals the value.
            // CONTAINS therefore shares the EQUAL query.
            case CONTAINS:
            case EQUAL:
                return eq(filterFunction.apply(filter.getAttribute()), filter.getValue());
            case LIKE:
                // The value must be a String. Each * becomes .*, so "jo*n" becomes "jo.*n". Other
                // regex characters pass through unchanged. The pattern is not anchored, so it can
                // match anywhere in the field.
                return regex(filterFunction.apply(filter.getAttribute()), ((String) filter.getValue()).replace("*", ".*"));
            case IS_NULL:
                // $exists false matches only documents where the field is absent. A field stored
                // with an explicit null still exists.
                return exists(filterFunction.apply(filter.getAttribute()), false);
            case NOT_NULL:
                return exists(filterFunction.apply(filter.getAttribute()), true);
            case GT:
                return gt(filterFunction.apply(filter.getAttribute()), filter.getValue());
            case GTE:
                return gte(filterFunction.apply(filter.getAttribute()), filter.getValue());
            case LT:
                return lt(filterFunction.apply(filter.getAttribute()), filter.getValue());
            case LTE:
                return lte(filterFunction.apply(filter.getAttribute()), filter.getValue());
            case BETWEEN:
                // Both bounds are inclusive: [10, 20] gives >= 10 and <= 20. The list needs at
                // least two elements; any extra elements are ignored.
                List<?> value = (List<?>) filter.getValue();
                return and(gte(filterFunction.apply(filter.getAttribute()), value.get(0)), lte(filterFunction.apply(filter.getAttribute()), value.get(1)));
            case IN:
                return in(filterFunction.apply(filter.getAttribute()), (List<?>) filter.getValue());
            case CONTAINS_ALL:
                return all(filterFunction.apply(filter.getAttribute()), (List<?>) filter.getValue());
            case CONTAINS_ANY:
                // Builds one equality test per value, joined by $or.
                return or(((List<?>) filter.getValue()).stream().map(v -> eq(filterFunction.apply(filter.getAttribute()), v)).collect(Collectors.toList()));
            case OR:
                // OR and AND carry nested filters and recurse, so groups can be nested to any
                // depth.
                return or(((List<AttributeFilter<?>>) filter.getValue()).stream().map((AttributeFilter<?> f) -> generateSingleQuery(f, filterFunction)).collect(Collectors.toList()));
            case AND:
                return and(((List<AttributeFilter<?>>) filter.getValue()).stream().map((AttributeFilter<?> f) -> generateSingleQuery(f, filterFunction)).collect(Collectors.toList()));
            default:
                return null;
        }
    }

}
