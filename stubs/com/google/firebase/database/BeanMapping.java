// Stand-in for Firebase Realtime Database (not served by any registry here): turns values into the
// stored tree form and back, with Jackson doing the bean work.
package com.google.firebase.database;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.Map;
import java.util.TreeMap;

/**
 * The stored tree is made of TreeMaps (sorted by key) for nodes with children, and Strings,
 * Numbers and Booleans for leaves. Absent nodes are null; an empty map is never stored.
 */
final class BeanMapping {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private BeanMapping() {
    }

    /**
     * Converts a value given to setValue into tree form. Strings, numbers and booleans are kept,
     * maps are copied key by key, and any other object is read as a bean: one key per bean
     * property (getter name without "get"/"is", so getmImageUri() gives "mImageUri").
     * Null values are dropped, and a map left empty becomes null (nothing stored).
     */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        return toTree(MAPPER.convertValue(value, Map.class));
    }

    /** Builds an object of the given class from a tree value; null stays null. */
    static <T> T fromTree(Object tree, Class<T> valueType) {
        if (tree == null) {
            return null;
        }
        return MAPPER.convertValue(tree, valueType);
    }

    /** Copies the maps of a tree value, so later writes do not change the copy. */
    @SuppressWarnings("unchecked")
    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        TreeMap<String, Object> node = new TreeMap<String, Object>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }
}
