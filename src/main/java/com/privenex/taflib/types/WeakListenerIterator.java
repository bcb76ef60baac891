/*
 * Walks a WeakListenerSet's reference list by index. hasNext looks one slot ahead, removing
 * entries whose listener has been collected until it finds a live one. next then moves index to
 * that slot and returns its referent. Callers must call hasNext before each next, as a for-each
 * loop does; otherwise next can return null or step past the end.
 */
package com.privenex.taflib.types;

import java.lang.ref.WeakReference;
import java.util.Iterator;

//get() may return null and we don't want to simply return it.
//CopyOnWriteArraylist.iterator doesn't implement remove;
class WeakListenerIterator implements Iterator {
    final WeakListenerSet owner;
    int index;
    Object nextValue;

    WeakListenerIterator(WeakListenerSet o){
        owner = o;
        // Starts at -1 so the first lookahead checks slot 0.
        index = -1;
        nextValue = null;

    };
    public boolean hasNext () {
        Object value;
        boolean result = false;
        nextValue = null;
        // Example: list [A, dead, B] with index 0 after A was returned. Slot 1 is dead and
        // removed, which shifts B into slot 1, and B is found on the next pass.
        while( index < owner.listeners.size() - 1 ){
            value = ((WeakReference)owner.listeners.get(index+1)).get();
            if( value == null )
                owner.listeners.remove(index+1);
            else{
                nextValue = value;
                result = true;
                break;
            }
        }
        return result;
    }

    public Object next () {
        Object result;
        index++;
        WeakReference ref = (WeakReference)owner.listeners.get(index);
        // The referent can still be collected between hasNext and this call, in which case result
        // is null.
        result =  ref.get();
        nextValue = null;
        return result;
    }
    /**
     * Does nothing; entries are removed through WeakListenerSet.remove or the pruning in hasNext.
     */
    public void remove () {}
}
