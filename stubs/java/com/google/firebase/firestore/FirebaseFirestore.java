/*
 * Stand-in for Cloud Firestore, whose server cannot be had here: a small in-memory document store.
 * A document enters a collection through add(data); a collection's get() answers with the
 * documents added to it so far.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (!collections.containsKey(collectionPath)) {
            collections.put(collectionPath, new ArrayList<>());
        }
        return new CollectionReference(collections.get(collectionPath));
    }
}
