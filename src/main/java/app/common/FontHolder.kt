package app.common

/** A font request: [target] is what gets the loaded typeface. */
interface FontHolder {
    val target: Any?
}

/** Which work finished. */
interface WorkResult
