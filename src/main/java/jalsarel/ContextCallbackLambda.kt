package jalsarel

import android.content.Context

object ContextCallbackLambda : (Context) -> Any {
    /**
     * The context is ignored; every call returns an empty list.
     */
    override fun invoke(context: Context): Any = emptyList<Any>()
}
