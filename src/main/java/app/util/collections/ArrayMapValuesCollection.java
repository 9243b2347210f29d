/*
 * Presents the values of an androidx ArrayMap as a live Collection. Lookups scan the values
 * linearly through indexOfValue, removals delete the whole entry from the map, and adding throws.
 * Iteration goes through CollectionIterator in value mode.
 */
package app.util.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValuesCollection implements Collection {
    public final androidx.collection.ArrayMap map;

    public ArrayMapValuesCollection(androidx.collection.ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    /**
     * containsAll below calls this once per element, so each element costs one scan of the values.
     */
    @Override
    public final boolean contains(Object obj) {
        return this.map.__restricted$indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.map, 1);
    }

    /**
     * Removes only one entry holding a matching value, even when several entries share it.
     */
    @Override
    public final boolean remove(Object obj) {
        androidx.collection.ArrayMap map = this.map;
        int index = map.__restricted$indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    /**
     * After removeAt shifts later entries left, i and count both drop so the entry that moved into
     * slot i is checked next. Example: values [x, x, y] with {x} removes index 0 twice, then keeps
     * y and returns true.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        androidx.collection.ArrayMap map = this.map;
        int count = map.size();
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            if (collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Uses the same step-back pattern as removeAll, keeping only the entries whose value is in the
     * collection.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        androidx.collection.ArrayMap map = this.map;
        int count = map.size();
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            if (!collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        androidx.collection.ArrayMap map = this.map;
        int count = map.size();
        Object[] result = new Object[count];
        for (int i = 0; i < count; i++) {
            result[i] = map.valueAt(i);
        }
        return result;
    }

    /**
     * Same sizing rules as the key view: a new array when too small, and null after the last value
     * when larger.
     */
    @Override
    public final Object[] toArray(Object[] array) {
        androidx.collection.ArrayMap map = this.map;
        int count = map.size();
        Object[] result = array;
        if (result.length < count) {
            result = (Object[]) Array.newInstance(result.getClass().getComponentType(), count);
        }
        for (int i = 0; i < count; i++) {
            result[i] = map.valueAt(i);
        }
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }
}
