// Stand-in for Firebase Realtime Database (not served by any registry here): the in-memory tree
// never fails, so nothing creates this; it only exists for ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
