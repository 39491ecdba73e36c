/*
 * Runs each FilterCondition through MongoQuery against three stored Travellers: 1 is Ada, aged 36,
 * tagged a and b; 2 is Alan, aged 41, tagged b and c; 3 is Grace, with no age, tagged d. Each
 * assertion compares the ids of the matches as a set, so result order does not matter.
 */
package org.kie.kogito.persistence.mongodb.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.kie.kogito.persistence.api.query.FilterCondition.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.api.query.AttributeFilter;
import org.kie.kogito.persistence.api.query.FilterCondition;
import org.kie.kogito.persistence.mongodb.client.ArcMongoTest;
import org.kie.kogito.persistence.mongodb.storage.MongoStorageManager;
import org.kie.kogito.persistence.mongodb.storage.Traveller;

import io.quarkus.arc.Arc;

class MongoQueryTest extends ArcMongoTest {

    private static Storage<String, Traveller> storage;

    @BeforeAll
    static void store() {
        // The data is stored once for the class through the typed getCache, which maps no entity
        // for indexing.
        storage = Arc.container().instance(MongoStorageManager.class).get().getCache("travellers", Traveller.class);
        storage.put("1", new Traveller("1", "Ada", 36, List.of("a", "b")));
        storage.put("2", new Traveller("2", "Alan", 41, List.of("b", "c")));
        storage.put("3", new Traveller("3", "Grace", null, List.of("d")));
    }

    private static <T> AttributeFilter<T> filter(String attribute, FilterCondition condition, T value) {
        return new AttributeFilter<>(attribute, condition, value);
    }

    private static Set<String> ids(AttributeFilter<?>... filters) {
        return storage.query().filter(List.of(filters)).execute().stream().map(traveller -> traveller.id).collect(Collectors.toSet());
    }

    @Test
    void equalityAndContains() {
        assertEquals(Set.of("1"), ids(filter("name", EQUAL, "Ada")));
        assertEquals(Set.of("1", "2"), ids(filter("tags", CONTAINS, "b")));
        // MongoQuery renames id to _id, so this filters on the stored key.
        assertEquals(Set.of("2"), ids(filter("id", EQUAL, "2")));
        // A*a matches both Ada and Alan in this data.
        assertEquals(Set.of("1", "2"), ids(filter("name", LIKE, "A*a")));
    }

    @Test
    void presence() {
        // Grace's null age makes her the only IS_NULL match, and none of the comparisons below
        // match her.
        assertEquals(Set.of("3"), ids(filter("age", IS_NULL, null)));
        assertEquals(Set.of("1", "2"), ids(filter("age", NOT_NULL, null)));
    }

    @Test
    void comparisons() {
        assertEquals(Set.of("2"), ids(filter("age", GT, 36)));
        assertEquals(Set.of("1", "2"), ids(filter("age", GTE, 36)));
        assertEquals(Set.of("1"), ids(filter("age", LT, 41)));
        assertEquals(Set.of("1", "2"), ids(filter("age", LTE, 41)));
        // BETWEEN takes its two bounds as a list and includes both ends, so ages 36 and 41 both
        // match.
        assertEquals(Set.of("1", "2"), ids(filter("age", BETWEEN, List.of(36, 41))));
    }

    @Test
    void lists() {
        assertEquals(Set.of("1", "3"), ids(filter("name", IN, List.of("Ada", "Grace"))));
        // CONTAINS_ALL needs every listed tag, so only Alan with b and c matches; CONTAINS_ANY
        // needs just one, so Ada matches by a and Grace by d.
        assertEquals(Set.of("2"), ids(filter("tags", CONTAINS_ALL, List.of("b", "c"))));
        assertEquals(Set.of("1", "3"), ids(filter("tags", CONTAINS_ANY, List.of("a", "d"))));
    }

    @Test
    void nestedGroupsAndNoFilter() {
        AttributeFilter<?> adaAged36 = filter(null, AND, List.of(filter("name", EQUAL, "Ada"), filter("age", EQUAL, 36)));
        // The OR of Ada aged 36 and Grace gives 1 and 3; the AND below fails because Ada has no
        // tag c.
        assertEquals(Set.of("1", "3"), ids(filter(null, OR, List.of(adaAged36, filter("name", EQUAL, "Grace")))));
        assertEquals(Set.of(), ids(filter(null, AND, List.of(adaAged36, filter("tags", CONTAINS, "c")))));
        // With no filters, every stored traveller is returned.
        assertEquals(Set.of("1", "2", "3"), ids());
    }
}
