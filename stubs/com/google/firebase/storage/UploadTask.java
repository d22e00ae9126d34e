// Stand-in for Firebase Cloud Storage (not served by any registry here): only holds the type the
// app names for a finished upload, UploadTask.TaskSnapshot.
package com.google.firebase.storage;

public class UploadTask {

    private UploadTask() {
    }

    /** Result of StorageReference.putFile; carries nothing. */
    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }
}
