package app.ui

/**
 * As a data class, two artworks are equal only when both fields match.
 */
data class HomeHeaderArtwork(
    val assetName: String,
    val description: String,
)
