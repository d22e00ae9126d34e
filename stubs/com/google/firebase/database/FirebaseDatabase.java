// Stand-in for Firebase Realtime Database (not served by any registry here): an in-memory tree for
// this process. Nothing is saved to disk or shared with other devices.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole database: null when empty, otherwise a tree as described in BeanMapping. */
    private Object root;

    private final List<Registration> registrations = new ArrayList<Registration>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** The node at a path such as "All" or "Central/Committee". */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Stores a tree value at the path (null removes the node and everything under it), then
     * tells every listener whose path is this one, above it or below it.
     */
    synchronized void write(List<String> path, Object treeValue) {
        root = put(root, path, 0, treeValue);
        tell(path);
    }

    /**
     * Stores each tree value at its child of the path, as one change (null removes that child),
     * then tells the listeners as write does.
     */
    synchronized void update(List<String> path, Map<String, Object> treeValues) {
        for (Map.Entry<String, Object> entry : treeValues.entrySet()) {
            List<String> childPath = new ArrayList<String>(path);
            childPath.add(entry.getKey());
            root = put(root, childPath, 0, entry.getValue());
        }
        tell(path);
    }

    /** Tells every listener whose path is this one, above it or below it. */
    private void tell(List<String> path) {
        for (Registration registration : registrations) {
            if (startsWith(path, registration.path) || startsWith(registration.path, path)) {
                deliver(registration);
            }
        }
    }

    /** Registers the listener and sends it the current value at the path. */
    synchronized void listen(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    /** Unregisters the listener from the path. */
    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> i = registrations.iterator(); i.hasNext(); ) {
            Registration registration = i.next();
            if (registration.path.equals(path) && registration.listener == listener) {
                registration.active = false;
                i.remove();
            }
        }
    }

    /**
     * Takes the snapshot now and hands it to the listener later on the main thread, never
     * during the call that caused it.
     */
    private void deliver(final Registration registration) {
        List<String> path = registration.path;
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        final DataSnapshot snapshot = new DataSnapshot(key, BeanMapping.copy(get(root, path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    /**
     * Returns the node after storing value at path below it. Maps on the way are created as
     * needed (replacing a leaf that was in the way), and maps left empty become null.
     */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (!(node instanceof Map)) {
            if (value == null) {
                return node; // removing below a leaf or an absent node changes nothing
            }
            node = new TreeMap<String, Object>();
        }
        Map<String, Object> map = (Map<String, Object>) node;
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** The node at path, or null when absent. */
    @SuppressWarnings("unchecked")
    private static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
