/*
 * Immutable record tying a capture session to one shield and its capture time.
 */
package app.shield

data class CaptureContext(val sessionId: String, val shieldId: Long, val shieldKind: String, val displayName: String, val matchMode: String, val capturedAtMillis: Long)
