package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/*
 * Stand-in for the Cloud Firestore query result, which is not served here: the matching
 * documents in query order.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;

    /**
     * Offers iteration only, no size, isEmpty or getDocuments.
     */
    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
