package app.async

import android.graphics.Typeface

/** Gets a typeface once it has loaded. */
fun interface TypefaceTarget {
    fun applyTypeface(typeface: Typeface)
}
