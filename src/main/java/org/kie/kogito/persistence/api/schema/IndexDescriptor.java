/*
 * Describes one index, which IndexManager names entityName_name and builds ascending over the
 * attributes in list order, skipping it when the list is empty.
 */
package org.kie.kogito.persistence.api.schema;

import java.util.List;

/**
 * A named index over a list of attribute names.
 */
public class IndexDescriptor {

    private final String name;
    private final List<String> indexAttributes;

    public IndexDescriptor(String name, List<String> indexAttributes) {
        this.name = name;
        this.indexAttributes = indexAttributes;
    }

    public String getName() {
        return name;
    }

    public List<String> getIndexAttributes() {
        return indexAttributes;
    }
}
