/*
 * Packs two ints into one long, and compares, hashes and prints pairs by that long.
 */
package app.util.collections;

public final class IntPair {
    public final long packed;

    public IntPair(long packed) {
        this.packed = packed;
    }

    public static long pack(int first, int second) {
        // Masking the second value keeps its sign bits out of the high half. pack(1, -1) gives
        // 0x00000001FFFFFFFF; without the mask the result would be -1.
        return (((long) first) << 32) | (((long) second) & 4294967295L);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }

        return this.packed == ((IntPair) other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        long j = this.packed;
        sb
                .append((int) (j >> 32))
                .append(", ")
                .append((int) (j & 4294967295L))
                .append(')');

        return sb.toString();
    }
}
