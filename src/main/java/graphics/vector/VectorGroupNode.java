/*
 * Immutable group node: the constructor stores each value once. The two lists are kept as given
 * rather than copied, so a caller that changes them afterwards changes this node.
 */
package graphics.vector;

import java.util.List;

/**
 * A closed group of a built vector: its transform, clip path and child nodes.
 */
public final class VectorGroupNode {
    public final String name;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;
    /**
     * Raw List; this class does not fix the element type.
     */
    public final List clipPathData;
    public final List children;

    public VectorGroupNode(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translateX, float translateY, List clipPathData, List children) {
        this.name = name;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        this.clipPathData = clipPathData;
        this.children = children;
    }
}
