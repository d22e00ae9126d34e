// Stand-in for Firebase Authentication (not served by any registry here): the app only declares a
// field of this type and never calls it, so the class is empty.
package com.google.firebase.auth;

public class FirebaseAuth {
}
