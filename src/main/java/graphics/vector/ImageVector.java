/*
 * Immutable result of a vector build: every field is final and set once in the constructor, and
 * all drawing content is reached through root.
 */
package graphics.vector;

/**
 * A finished vector image: its name, viewport, default size, root group and tint.
 */
public final class ImageVector {
    public final String name;
    public final float viewportWidth;
    public final float viewportHeight;
    public final float defaultWidth;
    public final float defaultHeight;
    /**
     * The top group, which holds every child node of the image.
     */
    public final VectorGroupNode root;
    public final long tintColor;
    public final int tintBlendMode;
    /**
     * Stored as passed; this class does not act on it.
     */
    public final boolean autoMirror;

    public ImageVector(String name, float viewportWidth, float viewportHeight, float defaultWidth, float defaultHeight, VectorGroupNode root, long tintColor, int tintBlendMode, boolean autoMirror) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.root = root;
        this.tintColor = tintColor;
        this.tintBlendMode = tintBlendMode;
        this.autoMirror = autoMirror;
    }
}
