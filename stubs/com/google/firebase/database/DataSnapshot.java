// Stand-in for Firebase Realtime Database (not served by any registry here): a fixed copy of one
// node of the in-memory tree, taken when the change happened.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last path segment of this node; null for the root. */
    public String getKey() {
        return key;
    }

    /** The direct children, sorted by key; none when the node is absent or a leaf. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * Builds an object of the given class from this node: bean properties are filled from the
     * keys of the same name and other keys are ignored. Null when the node is absent.
     */
    public <T> T getValue(Class<T> valueType) {
        return BeanMapping.fromTree(value, valueType);
    }
}
