/*
 * Lists the four beans ArC should manage: the client manager, the schema acceptor, the index
 * manager and the storage manager. The remaining arguments are empty, apart from a set of
 * annotation names.
 */
package org.kie.kogito.persistence.mongodb.client;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;

import org.kie.kogito.persistence.mongodb.index.IndexManager_Bean;
import org.kie.kogito.persistence.mongodb.index.IndexSchemaAcceptor_Bean;
import org.kie.kogito.persistence.mongodb.storage.MongoStorageManager_Bean;

/**
 * Registers the library's beans with ArC, which loads this class through META-INF/services on
 * Arc.initialize(). A Quarkus build would generate it.
 */
public class MongoPersistence_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        return new Components(
                List.of(new MongoClientManager_Bean(), new IndexSchemaAcceptor_Bean(), new IndexManager_Bean(), new MongoStorageManager_Bean()),
                List.of(), List.of(), Map.of(), List::of, Map.of(),
                Set.of("javax.enterprise.context.Initialized", "javax.enterprise.context.BeforeDestroyed", "javax.enterprise.context.Destroyed",
                        "javax.enterprise.inject.Default", "javax.enterprise.inject.Any"));
    }
}
