/*
 * Paints through a VectorRenderer, passing it the alpha last given to a and the filter given to b,
 * or the renderer's colorState when no filter is set. When visibleState holds true and the layout
 * direction is Rtl, it draws inside a temporarily flipped transform. After each draw, layoutIndex
 * takes the value read from clipState.
 */
package graphics.vector;

public final class VectorPainter extends g0.b_2 {
    public final I.i0_2 alphaState;
    public final I.i0_2 visibleState;
    public final I.f0_2 clipState;
    public final VectorRenderer renderer;
    public b0.m_2 colorFilter;
    public float alpha3;
    public int layoutIndex;

    public VectorPainter(VectorGraphicsTheme vectorGraphicsTheme) {
        this.alphaState = I.d_2.N(new a0.f_2(0L), I.V_2.i);
        this.visibleState = I.d_2.N(Boolean.FALSE, I.V_2.i);
        VectorRenderer vectorRenderer = new VectorRenderer(vectorGraphicsTheme);
        vectorRenderer.callback = new A.y_2(22, this);
        this.renderer = vectorRenderer;
        this.clipState = I.d_2.M(0);
        this.alpha3 = 1.0f;
        // Until the first draw, layoutIndex stays -1 and alpha3 stays at 1.0.
        this.layoutIndex = -1;
    }

    @Override
    public final void a(float alpha) {
        this.alpha3 = alpha;
    }

    @Override
    public final void b(b0.m_2 filter) {
        this.colorFilter = filter;
    }

    @Override
    public final long d() {
        return ((a0.f_2) this.alphaState.getValue()).a;
    }

    @Override
    public final void e(t0.F_2 drawScope) {
        b0.m_2 filter = this.colorFilter;
        // A filter given through b wins; the renderer's colorState is used only when none is set.
        if (filter == null) {
            filter = (b0.m_2) this.renderer.colorState.getValue();
        }
        // Mirrors the drawing horizontally for right-to-left layouts
        if (((Boolean) this.visibleState.getValue()).booleanValue() && drawScope.getLayoutDirection() == O0.k_2.Rtl) {
            d0.b_2 drawContext = drawScope.d;
            long size = drawContext.w();
            Z1.m_2 transform = drawContext.e;
            // The transform state saved here is restored in finally, so an exception from render
            // cannot leave later drawing mirrored.
            long previous = transform.g();
            transform.c().f();
            try {
                ((A.F_2) transform.a).x(-1.0f, 1.0f, size);
                this.renderer.render(drawScope, this.alpha3, filter);
            } finally {
                B.p_2.q(transform, previous);
            }
        } else {
            this.renderer.render(drawScope, this.alpha3, filter);
        }
        // Runs after either branch, so every draw records clipState's current value.
        this.layoutIndex = this.clipState.h();
    }
}
