/*
 * Iterates over an androidx ArrayMap or ArraySet by position, reading keys, values or set elements
 * at the current index, and lets the element last returned be removed. The element count is taken
 * when the iterator is built. remove lowers both the index and that count, so iteration stays in
 * step with the shrunk collection.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0 walks map keys, 1 map values, anything else set elements.
public final class CollectionIterator implements Iterator, kotlin.jvm.internal.markers.KMutableIterator {
    public int index;
    public int kind;
    public int size;
    /**
     * next sets it and remove clears it, so remove works once for each call to next.
     */
    public boolean canRemove;
    public Object source;

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int current = this.index;
        Object element;
        switch (this.kind) {
            case 0:
                element = ((androidx.collection.ArrayMap) this.source).keyAt(current);
                break;
            case 1:
                element = ((androidx.collection.ArrayMap) this.source).valueAt(current);
                break;
            default:
                element = ((androidx.collection.ArraySet) this.source).valueAt(current);
                break;
        }
        this.index++;
        this.canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Stepping back one slot makes the element that shifts into the freed index the next
            // one returned. Example: after returning element 1 the index is 2; it becomes 1,
            // element 1 is removed, and the old element 2 is returned next.
            int i = this.index - 1;
            this.index = i;
            switch (this.kind) {
                case 0:
                    ((androidx.collection.ArrayMap) this.source).removeAt(i);
                    break;
                case 1:
                    ((androidx.collection.ArrayMap) this.source).removeAt(i);
                    break;
                default:
                    ((androidx.collection.ArraySet) this.source).removeAt(i);
                    break;
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.");
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    public CollectionIterator(int i) {
        this.size = i;
    }

    public CollectionIterator(androidx.collection.ArraySet set) {
        this(set.size());
        this.kind = 2;
        this.source = set;
    }

    public CollectionIterator(androidx.collection.ArrayMap map, int i) {
        this(map.size());
        this.kind = i;
        this.source = map;
    }
}
