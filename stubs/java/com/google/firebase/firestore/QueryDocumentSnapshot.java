/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): one document of a query's answer.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * A copy of the document's fields.
     */
    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }
}
