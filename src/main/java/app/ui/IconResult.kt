package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** A loaded image: another app's icon (AppIconStateLoader) or a home header artwork; null when it could not be read. */
data class IconResult(val bitmap: Bitmap?)

/** Decodes [artwork] from the assets folder home_headers/; any failure gives an empty result. */
fun loadArtwork(context: Context, artwork: HomeHeaderArtwork): IconResult =
    IconResult(runCatching { context.assets.open("home_headers/" + artwork.assetName).use { BitmapFactory.decodeStream(it) } }.getOrNull())
