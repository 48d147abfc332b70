/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): one collection of the in-memory store.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final List<Map<String, Object>> documents;

    CollectionReference(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    public void add(Map<String, Object> data) {
        documents.add(new HashMap<>(data));
    }

    /**
     * Answers at once with a snapshot of every document the collection holds now.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        for (Map<String, Object> data : documents) {
            snapshots.add(new QueryDocumentSnapshot(data));
        }
        // Already complete; real Firestore completes its task later.
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
