/*
 * Path command holding the x,y point to move to, equal to another only when Float.compare finds
 * both coordinates equal.
 */
package graphics.vector;

public final class MoveTo extends HiddenCounter {
    public final float x;
    public final float y;

    public MoveTo(float x, float y) {
        super(3, false, false);
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveTo)) {
            return false;
        }
        MoveTo moveTo = (MoveTo) obj;
        return Float.compare(this.x, moveTo.x) == 0 && Float.compare(this.y, moveTo.y) == 0;
    }

    public final int hashCode() {
        // Order-sensitive: x times 31 plus y, so MoveTo(0, 5) and MoveTo(5, 0) usually differ.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MoveTo(x=");
        sb.append(this.x);
        sb.append(", y=");
        return sb.append(this.y).append(')').toString();
    }
}
