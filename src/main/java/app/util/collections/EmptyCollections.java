/*
 * Holds a zero size constant, set in the static initializer.
 */
package app.util.collections;

public abstract class EmptyCollections {
    public static final int EMPTY_SIZE;

    static {
        EMPTY_SIZE = 0;
        new androidx.collection.MutableIntList(0);
    }
}
