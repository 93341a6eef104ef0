package com.google.firebase.firestore;

import java.util.Map;

/*
 * Stand-in for the Cloud Firestore document snapshot, which is not served here: a document id
 * and its fields as read from the JSON file.
 */
public class QueryDocumentSnapshot {

    private final String id;
    /**
     * Only getId and getString read it; no getData, get or toObject exist here.
     */
    final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * Null when the field is missing or null; like Firestore, a value of another type is an error.
     */
    public String getString(String field) {
        Object value = data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }
}
