package jalsarel

import android.content.Context
import m2.t_2

object ContextCallbackLambda : (Context) -> Any {
    /**
     * The context is ignored; every call returns t_2.d.
     */
    override fun invoke(context: Context): Any = t_2.d
}
