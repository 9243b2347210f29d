/*
 * Builds scatter-map group metadata during class initialization and exposes a shared zero-length
 * float array.
 */
package app.util.collections;

public abstract class EmptyFloatArray {
    public static final float[] EMPTY_FLOATS;

    static {
        long[] metadata = androidx.collection.ScatterMapKt.EmptyGroup;
        int initialCapacity = androidx.collection.ScatterMapKt.unloadedCapacity(0);
        int capacity = initialCapacity > 0 ? Math.max(7, androidx.collection.ScatterMapKt.normalizeCapacity(initialCapacity)) : 0;
        if (capacity != 0) {
            // Each long holds eight one-byte slot markers; capacity 7 gives ((7 + 15) & -8) >> 3 =
            // 2 longs, all filled with AllEmpty.
            metadata = new long[((capacity + 15) & -8) >> 3];
            java.util.Arrays.fill(metadata, androidx.collection.ScatterMapKt.AllEmpty);
        }
        // Sets the byte just past the capacity to 0xFF.
        int index = capacity >> 3;
        // For capacity 7 this picks long 0 and byte 7, so the mask is 0xFF shifted left by 56.
        int shift = (capacity & 7) << 3;
        long group = metadata[index];
        long mask = 255L << shift;
        metadata[index] = (group & ~mask) | mask;
        float[] values = new float[capacity];
        EMPTY_FLOATS = new float[0];
    }
}
