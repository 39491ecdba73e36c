/*
 * Groups an entity's indexes under the entity name, which IndexManager uses as its map key and as
 * the prefix of each index name.
 */
package org.kie.kogito.persistence.api.schema;

import java.util.List;

/**
 * The indexes of one entity.
 */
public class EntityIndexDescriptor {

    private final String name;
    private final List<IndexDescriptor> indexDescriptors;

    public EntityIndexDescriptor(String name, List<IndexDescriptor> indexDescriptors) {
        this.name = name;
        this.indexDescriptors = indexDescriptors;
    }

    public String getName() {
        return name;
    }

    public List<IndexDescriptor> getIndexDescriptors() {
        return indexDescriptors;
    }
}
