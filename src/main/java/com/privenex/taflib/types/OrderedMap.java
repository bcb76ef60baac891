/*
 * keyOrder holds each key once, in first-insert order, so getKeyAt and getValueAt at the same
 * index refer to the same entry. Putting an existing key replaces its value without moving it, and
 * remove drops the key from both structures.
 */
package com.privenex.taflib.types;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// LinkedHashMap that also tracks key insertion order for access by index.
public class OrderedMap extends LinkedHashMap {
    private ArrayList keyOrder;


    public OrderedMap(){
        super();
        initKeyOrder();
    }

    private void initKeyOrder(){
        keyOrder = new ArrayList();
    }

    public Object getValueAt(int index){
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
        return  super.get(keyOrder.get(index));
    }

    public Object getKeyAt(int index){
        return keyOrder.get(index);
    }

    @Override
    public Object put(Object key, Object object) {
        // Checked before super.put so only new keys are appended. For example, put(a), put(b),
        // put(a) leaves the order [a, b].
        if (!containsKey(key))
            keyOrder.add(key);
        return super.put(key, object);
    }

    @Override
    public Object remove(Object key) {
        keyOrder.remove(key);
        return super.remove(key);
    }
}
