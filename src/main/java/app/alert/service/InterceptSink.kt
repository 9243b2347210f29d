package app.alert.service

import app.shield.Persisted

/** Told about each notification the listener filed into the vault (after it left the shade). */
fun interface InterceptSink {
    suspend fun onCaptured(item: Persisted)
}
