package geometry

import b0.u_2
import c0.d_2
import l.r_2

object BoundsLambda : (Any?) -> r_2 {

    /**
     * Throws ClassCastException when input is not a u_2.
     */
    override fun invoke(input: Any?): r_2 {
        // Converts the packed value with d_2.t and splits it into four components.
        val v = u_2.a(
            (input as u_2).a,
            d_2.t
        )
        return r_2(
            u_2.d(v),
            u_2.h(v),
            u_2.g(v),
            u_2.e(v)
        )
    }
}
