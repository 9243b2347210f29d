/*
 * Immutable record mapping one hashed alias to a conversation hash per capture session and
 * package.
 */
package app.shield

data class CaptureConversationAlias(
    val captureSessionId: String,
    val sourcePackage: String,
    val aliasHash: String,
    val conversationHash: String,
)
