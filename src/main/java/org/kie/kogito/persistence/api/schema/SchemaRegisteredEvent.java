/*
 * Carries a registered schema's entity index descriptors and its type to
 * IndexManager.onSchemaRegisteredEvent, which applies the descriptors only when
 * IndexSchemaAcceptor accepts the type.
 */
package org.kie.kogito.persistence.api.schema;

import java.util.Collection;

/**
 * Tells that a schema was registered, with the index descriptors of its entities.
 */
public class SchemaRegisteredEvent {

    /**
     * Each entity replaces any earlier descriptor of the same name in IndexManager.
     */
    private final Collection<EntityIndexDescriptor> entityIndexDescriptors;
    private final SchemaType schemaType;

    public SchemaRegisteredEvent(Collection<EntityIndexDescriptor> entityIndexDescriptors, SchemaType schemaType) {
        this.entityIndexDescriptors = entityIndexDescriptors;
        this.schemaType = schemaType;
    }

    public Collection<EntityIndexDescriptor> getEntityIndexDescriptors() {
        return entityIndexDescriptors;
    }

    public SchemaType getSchemaType() {
        return schemaType;
    }
}
