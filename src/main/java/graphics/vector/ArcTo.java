/*
 * Immutable path command for an elliptical arc: two radii, a rotation theta, the more-than-half
 * and positive-arc flags, and the arcStartX/arcStartY point. Instances act as values and are equal
 * when all seven fields match.
 */
package graphics.vector;

public final class ArcTo extends HiddenCounter {
    public final float arcStartX;
    public final float arcStartY;
    public final float horizontalEllipseRadius;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float theta;
    public final float verticalEllipseRadius;

    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(3, false, false);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArcTo)) {
            return false;
        }
        ArcTo arcTo = (ArcTo) obj;
        // Float.compare rather than == makes NaN fields equal to NaN and keeps 0.0f distinct from
        // -0.0f, which matches the Float.hashCode values used in hashCode.
        return Float.compare(this.horizontalEllipseRadius, arcTo.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arcTo.verticalEllipseRadius) == 0 && Float.compare(this.theta, arcTo.theta) == 0 && this.isMoreThanHalf == arcTo.isMoreThanHalf && this.isPositiveArc == arcTo.isPositiveArc && Float.compare(this.arcStartX, arcTo.arcStartX) == 0 && Float.compare(this.arcStartY, arcTo.arcStartY) == 0;
    }

    public final int hashCode() {
        // A 31-multiplier chain runs in field order from the horizontal radius, and arcStartY is
        // added last without a multiplier, so swapping the two radii usually changes the hash.
        return Float.hashCode(this.arcStartY) + (((((Float.hashCode(this.horizontalEllipseRadius) * 31 + Float.hashCode(this.verticalEllipseRadius)) * 31 + Float.hashCode(this.theta)) * 31 + Boolean.hashCode(this.isMoreThanHalf)) * 31 + Boolean.hashCode(this.isPositiveArc)) * 31 + Float.hashCode(this.arcStartX)) * 31;
    }

    public final String toString() {
        // Output reads like ArcTo(horizontalEllipseRadius=1.0, ..., arcStartY=2.0), with fields in
        // constructor order.
        StringBuilder sb = new StringBuilder("ArcTo(horizontalEllipseRadius=");
        sb.append(this.horizontalEllipseRadius);
        sb.append(", verticalEllipseRadius=");
        sb.append(this.verticalEllipseRadius);
        sb.append(", theta=");
        sb.append(this.theta);
        sb.append(", isMoreThanHalf=");
        sb.append(this.isMoreThanHalf);
        sb.append(", isPositiveArc=");
        sb.append(this.isPositiveArc);
        sb.append(", arcStartX=");
        sb.append(this.arcStartX);
        sb.append(", arcStartY=");
        return sb.append(this.arcStartY).append(')').toString();
    }
}
