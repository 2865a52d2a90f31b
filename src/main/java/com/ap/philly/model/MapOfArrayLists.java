/*
 * Maps each key to an ArrayDeque used as a queue: put adds at the front and removeLast takes from
 * the back, so items leave in arrival order. A key gets its deque on its first put, or earlier
 * through initializeKey or addArrayList.
 */
package com.ap.philly.model;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapOfArrayLists<K, V> {

    private Map<K, ArrayDeque<V>> map = new HashMap<>();

    void initializeKey(K key, int numberOfItems) {
        map.put(key, new ArrayDeque<>(numberOfItems));
    }

    public void addArrayList(K key, ArrayDeque<V> arrayList) {
        map.put(key, arrayList);
    }

    /**
     * Every deque is emptied but every key stays, so containsKey still returns true afterwards.
     */
    public void clear() {
        for (K key : map.keySet()) {
            map.get(key).clear();
        }
    }

    ArrayDeque<V> getFeed(K key) {
        return map.get(key);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    Set<K> keySet() {
            return map.keySet();
    }

    public void put(K key, V item) {
        if (map.get(key) == null) {
            ArrayDeque<V> arrayList = new ArrayDeque<>();
            arrayList.addFirst(item);
            map.put(key, arrayList);
        } else {
            map.get(key).addFirst(item);
        }
    }

    /**
     * An unknown key is ignored; only a key that already has a deque gets the new one.
     */
    public void putAll(K key, ArrayDeque<V> list) {
        if (map.get(key) != null) {
            map.put(key, list);
        }
    }

    /**
     * An unknown key causes a NullPointerException here, and an empty deque causes ArrayDeque's
     * NoSuchElementException.
     */
    V removeLast(K key) {
        return map.get(key).removeLast();
    }

}
