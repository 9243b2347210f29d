/*
 * Base for drawable vector nodes with an optional owner callback. notifyOwner reads the owner
 * through getOwner, so a subclass that overrides getOwner decides who is told, and a null owner
 * means nothing happens.
 */
package graphics.vector;

public abstract class VectorNode {
    public kotlin.jvm.functions.Function1 owner;

    public abstract void draw(androidx.compose.ui.graphics.drawscope.DrawScope drawScope);

    public kotlin.jvm.functions.Function1 getOwner() {
        return this.owner;
    }

    public final void notifyOwner() {
        kotlin.jvm.functions.Function1 owner = getOwner();
        if (owner != null) {
            owner.invoke(this);
        }
    }

    public void setOwner(kotlin.jvm.functions.Function1 owner) {
        this.owner = owner;
    }
}
