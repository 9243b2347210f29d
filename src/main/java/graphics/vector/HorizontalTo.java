/*
 * Path command holding one x coordinate, compared and hashed with Float semantics, so NaN equals
 * NaN and 0.0f does not equal -0.0f.
 */
package graphics.vector;

public final class HorizontalTo extends HiddenCounter {
    public final float x;

    public HorizontalTo(float x) {
        super(3, false, false);
        this.x = x;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalTo)) {
            return false;
        }
        return Float.compare(this.x, ((HorizontalTo) obj).x) == 0;
    }

    public final int hashCode() {
        // The same value as Float.hashCode(x), consistent with equals.
        return Float.hashCode(this.x);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HorizontalTo(x=");
        return sb.append(this.x).append(')').toString();
    }
}
