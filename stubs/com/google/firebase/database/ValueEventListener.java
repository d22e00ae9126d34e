// Stand-in for Firebase Realtime Database (not served by any registry here): the callback of
// DatabaseReference.addValueEventListener, called on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
