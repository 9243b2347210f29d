package app.shield

import android.content.Context

/** AssetLoader's name for the app's activity. */
typealias MainActivity = com.tortanix.spoileralert.ui.MainActivity

/** The activity as a context. */
val MainActivity.context: Context get() = this
