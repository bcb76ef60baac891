/*
 * Set of listeners held through WeakReferences in a CopyOnWriteArrayList, so registering a
 * listener does not keep it alive. Membership is by identity of the referent, and add ignores an
 * object already present. Mutating methods are synchronized. Iteration goes through
 * WeakListenerIterator, which also prunes collected entries.
 */
package com.privenex.taflib.types;

import android.annotation.SuppressLint;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakListenerSet implements Iterable{
    CopyOnWriteArrayList listeners;

    public WeakListenerSet(){
        initListeners();
    }

    @SuppressLint("NewApi")
    private void initListeners(){
        listeners = new CopyOnWriteArrayList();
    }

    public synchronized void clear(){
        listeners.clear();
    }

    public synchronized void add(Object e) {
        // contains compares with ==, so equal but distinct objects are each added.
        if (!contains(e)){
            listeners.add(new WeakReference(e));
        }
    }

    /**
     * Counts stored references, including collected ones not yet pruned by an iteration.
     */
    public synchronized int size(){
        return listeners.size();
    }




    public synchronized boolean remove(Object e){
        // Removing during this loop is allowed because a CopyOnWriteArrayList iterator works on a
        // snapshot. The method returns after the first identity match.
        for (Object listener: listeners) {
            WeakReference l = (WeakReference )listener;
            if(l.get() == e){
                listeners.remove(listener);
                return true;
            }

        }
        return false;
    }

    public synchronized boolean contains(Object e){
        for (Object listener: listeners) {
            WeakReference l = (WeakReference )listener;
            if(l.get() == e){
                return true;
            }
        }
        return false;
    }

    /**
     * Each call returns a new iterator with its own index over the live list, not a snapshot.
     */
    public Iterator iterator(){
        return new WeakListenerIterator(this);
    }
}
