/*
 * Mutable value type for the typed storage test; its public fields and no-argument constructor let
 * an instance be built empty and then filled field by field.
 */
package org.kie.kogito.persistence.mongodb.storage;

import java.util.List;

/**
 * A small POJO that the driver's automatic POJO codec stores; id is kept as _id.
 */
public class Traveller {

    public String id;
    public String name;
    public Integer age;
    public List<String> tags;

    public Traveller() {
    }

    public Traveller(String id, String name, Integer age, List<String> tags) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.tags = tags;
    }
}
