package graphics.vector;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup {
    public final List children;
    public final List clipPathData;
    public final String name;
    public final float pivotX;
    public final float pivotY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;

    /**
     * Each set bit of mask replaces its argument with a default. Bit 1 sets name to "", bits 2, 4
     * and 8 set rotation and pivots to 0, and bits 16 and 32 set the scales to 1. Bits 64 and 128
     * set the translations to 0, and bit 256 sets clipPathData to the empty path.
     */
    public VectorGroup(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translateX, float translateY, List clipPathData, int mask) {
        if ((mask & 1) != 0) {
            name = "";
        }
        if ((mask & 2) != 0) {
            rotation = 0.0f;
        }
        if ((mask & 4) != 0) {
            pivotX = 0.0f;
        }
        if ((mask & 8) != 0) {
            pivotY = 0.0f;
        }
        if ((mask & 16) != 0) {
            scaleX = 1.0f;
        }
        if ((mask & 32) != 0) {
            scaleY = 1.0f;
        }
        if ((mask & 64) != 0) {
            translateX = 0.0f;
        }
        if ((mask & 128) != 0) {
            translateY = 0.0f;
        }
        if ((mask & 256) != 0) {
            clipPathData = androidx.compose.ui.graphics.vector.VectorKt.getEmptyPath();
        }
        // Children always start as a new empty list, whatever the arguments.
        ArrayList arrayList = new ArrayList();
        this.name = name;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        this.clipPathData = clipPathData;
        this.children = arrayList;
    }
}
