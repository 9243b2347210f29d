/*
 * Path command holding one y coordinate, equal to another only when Float.compare finds the two y
 * values equal, so NaN matches NaN and 0.0f differs from -0.0f.
 */
package graphics.vector;

public final class VerticalLineTo extends HiddenCounter {
    public final float y;

    public VerticalLineTo(float y) {
        super(3, false, false);
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalLineTo)) {
            return false;
        }
        return Float.compare(this.y, ((VerticalLineTo) obj).y) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("VerticalTo(y=");
        return sb.append(this.y).append(')').toString();
    }
}
