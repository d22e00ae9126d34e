// Stand-in for Firebase Cloud Storage (not served by any registry here): files are kept in a local
// folder, <java.io.tmpdir>/firebase-storage, for this device only.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root folder of the storage. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
