/*
 * Presents the keys of an androidx ArrayMap as a live Set. Reads and removals go straight to the
 * backing map, and adding throws because a key cannot be inserted without a value. Iteration uses
 * CollectionIterator in key mode, and equals and hashCode follow the Set contract, so the view
 * equals any set with the same keys.
 */
package app.util.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArrayMapKeySet implements Set {
    public final androidx.collection.ArrayMap map;

    public ArrayMapKeySet(androidx.collection.ArrayMap map) {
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

    /**
     * Clearing the view empties the whole backing map, values included.
     */
    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    /**
     * Two sets are equal when their sizes match and the map holds every element of the other set.
     * A NullPointerException or ClassCastException from that check counts as unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        androidx.collection.ArrayMap map = this.map;
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            if (map.size() != set.size() || !map.containsAll(set)) {
                equal = false;
            }
            return equal;
        } catch (NullPointerException | ClassCastException ignored) {
            return false;
        }
    }

    /**
     * Sums the key hash codes, with null counting as 0, as the Set contract defines, so equal sets
     * give equal hashes whatever their order.
     */
    @Override
    public final int hashCode() {
        androidx.collection.ArrayMap map = this.map;
        int hash = 0;
        for (int i = map.size() - 1; i >= 0; i--) {
            Object key = map.keyAt(i);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        androidx.collection.ArrayMap map = this.map;
        int index = map.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    /**
     * Walks from the last index down so that removeAt only shifts entries already checked.
     * Example: keys [a, b, c] with collection {b} removes c at 2, keeps b, removes a at 0, and
     * returns true because the size went from 3 to 1.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        androidx.collection.ArrayMap map = this.map;
        int count = map.size();
        for (int i = count - 1; i >= 0; i--) {
            if (!collection.contains(map.keyAt(i))) {
                map.removeAt(i);
            }
        }
        return count != map.size();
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
            result[i] = map.keyAt(i);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray contract. An array that is too small is replaced by a new one
     * of the same component type; a larger one gets null just past the last key, so length 5 with
     * 3 keys sets index 3 to null.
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
            result[i] = map.keyAt(i);
        }
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }
}
