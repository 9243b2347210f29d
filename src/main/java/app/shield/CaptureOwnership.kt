/*
 * Immutable record naming the owning session of a hashed notification key; consenting session ids
 * stay raw JSON text, conversation hash nullable.
 */
package app.shield

data class CaptureOwnership(
    val captureSessionId: String,
    val sourcePackage: String,
    val notificationKeyHash: String,
    val conversationHash: String?,
    val ownerSessionId: String,
    val consentSessionIdsJson: String,
)
