// Stand-in for Firebase Realtime Database (not served by any registry here): a path into the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    /** Digits in ASCII order, so fixed-width numbers written with them sort as strings. */
    private static final String KEY_DIGITS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static long lastKeyTime;
    private static long keyCounter;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The node below this one; pathString may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<String>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; nothing is written. Keys made later sort later. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last path segment; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Replaces whatever is at this node. Beans are stored as a map of their bean properties
     * (null properties left out); Strings, numbers, booleans and Maps are stored as they are.
     * Null removes the node. Done at once; the task is already complete.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, BeanMapping.toTree(value));
        return Tasks.forResult(null);
    }

    /**
     * Sets each given child of this node (null removes it) in one change; the other children stay.
     * Keys are child names. Done at once; the task is already complete.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> treeValues = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            treeValues.put(entry.getKey(), BeanMapping.toTree(entry.getValue()));
        }
        database.update(path, treeValues);
        return Tasks.forResult(null);
    }

    /** Removes this node and everything under it. Done at once; the task is already complete. */
    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    /**
     * Sends the listener this node's value on the main thread, right after this call and again
     * after every change at this node, above it or below it. Returns the listener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Stops sending the listener this node's value, including values already on their way. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /**
     * "-" + the time in milliseconds (8 digits) + a counter (4 digits), base 62 in ASCII order.
     * The counter counts keys made within the same millisecond; the time never goes backwards
     * here even if the clock does.
     */
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastKeyTime) {
            lastKeyTime = now;
            keyCounter = 0;
        } else {
            keyCounter++;
        }
        return "-" + toDigits(lastKeyTime, 8) + toDigits(keyCounter, 4);
    }

    private static String toDigits(long number, int width) {
        char[] digits = new char[width];
        for (int i = width - 1; i >= 0; i--) {
            digits[i] = KEY_DIGITS.charAt((int) (number % KEY_DIGITS.length()));
            number /= KEY_DIGITS.length();
        }
        return new String(digits);
    }
}
