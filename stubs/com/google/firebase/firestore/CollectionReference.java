package com.google.firebase.firestore;

import java.util.HashMap;

/*
 * Stand-in for the Cloud Firestore collection reference, which is not served here: a query over
 * every document of one collection.
 */
public class CollectionReference extends Query {

    /**
     * Querying only: no document() or add() here.
     */
    CollectionReference(String collection) {
        super(collection, new HashMap<>(), null, Direction.ASCENDING);
    }
}
