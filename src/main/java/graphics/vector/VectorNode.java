package graphics.vector;

public abstract class VectorNode {
    public A.I_2 owner;

    public abstract void draw(d0.d_2 drawScope);

    public y2.c_2 getOwner() {
        return this.owner;
    }

    /**
     * Does nothing while no owner is set; otherwise it invokes the owner with this node.
     */
    public final void notifyOwner() {
        y2.c_2 owner = getOwner();
        if (owner != null) {
            owner.invoke(this);
        }
    }

    public void setOwner(A.I_2 owner) {
        this.owner = owner;
    }
}
