package com.google.firebase.firestore;

/*
 * Stand-in for the Cloud Firestore client, which is not served here: one shared instance that
 * hands out collections read from a local JSON file (see Query).
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    /**
     * Needs no FirebaseApp set up first, unlike the library, which throws without one.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
