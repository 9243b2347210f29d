/*
 * Single-use builder that gathers vector-image settings and a stack of groups, then turns them
 * into one ImageVector. The stack starts with only the root group. build folds each group above
 * the root into its parent as a VectorGroupNode, wraps the root the same way and marks the builder
 * consumed, so a second build fails.
 */
package graphics.vector;

import java.util.ArrayList;
import java.util.List;

public final class ImageVectorBuilder {
    public final float defaultHeight;
    public final float defaultWidth;
    public final ArrayList groupStack;
    public final String name;
    public final VectorGroup rootGroup;
    public final long tintColor;
    public final float viewportHeight;
    public final float viewportWidth;
    public final boolean autoMirror;
    public final int tintBlendMode;
    public boolean consumed;

    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int mask) {
        // Mask bits pick defaults: bit 32 makes the tint UnspecifiedColor, bit 1 makes the name
        // empty and bit 64 sets blend mode 5; the sizes and autoMirror are always taken as given.
        tintColor = (mask & 32) != 0 ? androidx.compose.ui.graphics.ColorKt.UnspecifiedColor : tintColor;
        name = (mask & 1) != 0 ? "" : name;
        tintBlendMode = (mask & 64) != 0 ? 5 : tintBlendMode;
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.tintColor = tintColor;
        this.tintBlendMode = tintBlendMode;
        this.autoMirror = autoMirror;
        this.groupStack = new ArrayList();
        // Mask 1023 sets every VectorGroup default, so the root has an empty name, zero rotation,
        // pivots and translation, unit scale and the empty clip path.
        this.rootGroup = new VectorGroup(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.groupStack.add(this.rootGroup);
    }

    public final ImageVector build() {
        // Checked first, so a second build fails before touching the stack, which the first build
        // already folded.
        if (this.consumed) {
            Checks.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            throw null;
        }
        // Folds every open group into its parent until only the root is left
        while (this.groupStack.size() > 1) {
            if (this.consumed) {
                Checks.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                throw null;
            }
            ArrayList stack = this.groupStack;
            // Example: the stack [root, A, B] pops B into A's children, then pops A into root's
            // children, leaving [root]; each node takes the popped group's own children list.
            VectorGroup removed = (VectorGroup) stack.remove(stack.size() - 1);
            List list = ((VectorGroup) stack.get(stack.size() - 1)).children;
            list.add(new VectorGroupNode(removed.name, removed.rotation, removed.pivotX, removed.pivotY, removed.scaleX, removed.scaleY, removed.translateX, removed.translateY, removed.clipPathData, removed.children));
        }
        VectorGroup vectorGroup = this.rootGroup;
        VectorGroupNode vectorGroupNode = new VectorGroupNode(vectorGroup.name, vectorGroup.rotation, vectorGroup.pivotX, vectorGroup.pivotY, vectorGroup.scaleX, vectorGroup.scaleY, vectorGroup.translateX, vectorGroup.translateY, vectorGroup.clipPathData, vectorGroup.children);
        String name = this.name;
        float viewportWidth = this.viewportWidth;
        float viewportHeight = this.viewportHeight;
        float defaultWidth = this.defaultWidth;
        float defaultHeight = this.defaultHeight;
        ImageVector imageVector = new ImageVector(name, viewportWidth, viewportHeight, defaultWidth, defaultHeight, vectorGroupNode, this.tintColor, this.tintBlendMode, this.autoMirror);
        // From here on every build call stops at the consumed check.
        this.consumed = true;
        return imageVector;
    }
}
