/*
 * Accepts a schema type only when its name is exactly proto; a null name is rejected, and a null
 * SchemaType throws.
 */
package org.kie.kogito.persistence.mongodb.index;

import javax.enterprise.context.ApplicationScoped;

import org.kie.kogito.persistence.api.schema.SchemaType;

/**
 * Tells which schema types IndexManager takes indexes from: protobuf schemas alone.
 */
@ApplicationScoped
public class IndexSchemaAcceptor {

    static final String PROTO_SCHEMA_TYPE = "proto";

    public boolean accept(SchemaType type) {
        return PROTO_SCHEMA_TYPE.equals(type.getType());
    }
}
