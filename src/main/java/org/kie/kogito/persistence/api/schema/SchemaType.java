/*
 * Wraps a schema type name; IndexSchemaAcceptor accepts only the name proto.
 */
package org.kie.kogito.persistence.api.schema;

/**
 * The type of a schema, by name.
 */
public class SchemaType {

    private final String type;

    public SchemaType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
