package graphics.vector;

/**
 * Base of the path commands. Bit 1 of mask leaves isCurve false and bit 2 leaves isQuad false,
 * whatever is passed.
 */
public abstract class HiddenCounter {
    public final boolean isCurve;
    public final boolean isQuad;

    public HiddenCounter(int mask, boolean isCurve, boolean isQuad) {
        this.isCurve = (mask & 1) != 0 ? false : isCurve;
        this.isQuad = (mask & 2) != 0 ? false : isQuad;
    }
}
