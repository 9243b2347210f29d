package app.callback

/** Receives the data of an event. */
fun interface ResultCallback {
    fun onResult(data: Any?)
}
