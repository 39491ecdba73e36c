/*
 * Two maps hold the state: entity name to index descriptors, filled by accepted schema events, and
 * collection name to entity name, filled by mapping events. Whichever half arrives second triggers
 * updateCollection, which brings that collection's MongoDB indexes in line with the descriptors. A
 * later schema for the same entity resyncs every collection mapped to it. Other beans call the
 * handlers directly.
 */
package org.kie.kogito.persistence.mongodb.index;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bson.Document;
import org.kie.kogito.persistence.api.schema.EntityIndexDescriptor;
import org.kie.kogito.persistence.api.schema.IndexDescriptor;
import org.kie.kogito.persistence.api.schema.SchemaRegisteredEvent;
import org.kie.kogito.persistence.mongodb.client.MongoClientManager;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.IndexModel;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.Indexes;

/**
 * Keeps the MongoDB indexes of each collection equal to those of the entity it is mapped to. The
 * entities' indexes come from registered schemas, the mappings from IndexCreateOrUpdateEvents, in
 * either order.
 */
@ApplicationScoped
public class IndexManager {

    /**
     * MongoDB builds this index on _id for every collection, and updateCollection never drops it.
     */
    static final String ID_INDEX = "_id_";

    private final Map<String, EntityIndexDescriptor> indexes = new ConcurrentHashMap<>();
    /**
     * Holds one entity per collection, with a newer mapping overwriting the older, while many
     * collections may share one entity. ConcurrentHashMap rejects null keys and values, so a null
     * name throws.
     */
    private final Map<String, String> collectionIndexMapping = new ConcurrentHashMap<>();

    @Inject
    MongoClientManager mongoClientManager;

    @Inject
    IndexSchemaAcceptor indexSchemaAcceptor;

    public void onSchemaRegisteredEvent(SchemaRegisteredEvent event) {
        if (indexSchemaAcceptor.accept(event.getSchemaType())) {
            updateIndexes(event.getEntityIndexDescriptors());
        }
    }

    public void onIndexCreateOrUpdateEvent(IndexCreateOrUpdateEvent event) {
        // The mapping is stored before the entity lookup, so a schema registered later still finds
        // this collection.
        collectionIndexMapping.put(event.getCollection(), event.getIndex());
        EntityIndexDescriptor entity = indexes.get(event.getIndex());
        if (entity != null) {
            updateCollection(getCollection(event.getCollection()), entity);
        }
    }

    public void updateIndexes(Collection<EntityIndexDescriptor> entityIndexDescriptors) {
        entityIndexDescriptors.forEach(entity -> {
            // The descriptor is replaced first, so the resync below and any later mapping event
            // use the new index list.
            indexes.put(entity.getName(), entity);
            getCollectionsWithIndex(entity.getName()).forEach(collection -> updateCollection(getCollection(collection), entity));
        });
    }

    /** Drops the collection's indexes that the entity does not name, except _id_, and creates those it lacks. */
    public void updateCollection(MongoCollection<Document> collection, EntityIndexDescriptor entity) {
        // Example: entity Traveller with byName and byAge gives Traveller_byName and
        // Traveller_byAge; after a schema with only byName, Traveller_byAge is still listed but is
        // not kept, so it is dropped.
        List<IndexModel> wanted = createIndexForEntity("", entity);
        Set<String> keep = wanted.stream().map(index -> index.getOptions().getName()).collect(toSet());
        for (Document index : collection.listIndexes()) {
            String name = index.getString("name");
            if (!ID_INDEX.equals(name) && !keep.contains(name)) {
                collection.dropIndex(name);
            }
        }
        // createIndexes is called only with at least one model; an entity with no usable index
        // leaves just _id_.
        if (!wanted.isEmpty()) {
            collection.createIndexes(wanted);
        }
    }

    public List<IndexModel> createIndexForEntity(String prefix, EntityIndexDescriptor entity) {
        return entity.getIndexDescriptors().stream().map(index -> createIndex(index, prefix, entity.getName())).flatMap(Optional::stream).collect(toList());
    }

    /** An ascending index over the attributes written under prefix, or empty when it names none. */
    public Optional<IndexModel> createIndex(IndexDescriptor index, String prefix, String entityName) {
        // The prefix is joined as is, so a nested path needs its own trailing dot: prefix
        // traveller. with city gives traveller.city.
        List<String> keys = index.getIndexAttributes().stream().map(attribute -> prefix + attribute).collect(toList());
        return keys.isEmpty() ? Optional.empty() : Optional.of(new IndexModel(Indexes.ascending(keys), new IndexOptions().name(entityName + "_" + index.getName())));
    }

    public List<String> getCollectionsWithIndex(String index) {
        // Scans every mapping, so the cost grows with the number of collections; the list is empty
        // when no collection maps to index.
        return collectionIndexMapping.entrySet().stream().filter(entry -> entry.getValue().equals(index)).map(Map.Entry::getKey).collect(toList());
    }

    public MongoCollection<Document> getCollection(String name) {
        return mongoClientManager.getCollection(name);
    }

    public Map<String, EntityIndexDescriptor> getIndexes() {
        // Returns the live map, so writes through it change the manager's state.
        return indexes;
    }

    public Map<String, String> getCollectionIndexMapping() {
        return collectionIndexMapping;
    }
}
