package app.shield

import androidx.room.Dao

/**
 * The capture_ownership and capture_conversation_aliases tables (hashes only); ShieldStore
 * implements it.
 */
@Dao
interface CaptureOwnershipDao {
    suspend fun findOwnership(captureSessionId: String, sourcePackage: String, notificationKeyHash: String): CaptureOwnership?

    suspend fun findConversationAlias(captureSessionId: String, sourcePackage: String, aliasHash: String): CaptureConversationAlias?

    suspend fun findOwnershipsByConversation(captureSessionId: String, sourcePackage: String, conversationHash: String): List<CaptureOwnership>

    /** Gives every row of a conversation a new owner and consent list. */
    suspend fun updateConversationOwner(ownerSessionId: String, consentSessionIdsJson: String, captureSessionId: String, sourcePackage: String, conversationHash: String)

    /** Moves every row of conversation [conversationHash] to [canonicalHash] with a new consent list. */
    suspend fun mergeConversation(canonicalHash: String, consentSessionIdsJson: String, captureSessionId: String, sourcePackage: String, conversationHash: String)

    /** Points the aliases of conversation [conversationHash] at [canonicalHash]. */
    suspend fun retargetConversationAliases(canonicalHash: String, captureSessionId: String, sourcePackage: String, conversationHash: String)

    /** Inserts or replaces an alias. */
    suspend fun insertConversationAlias(alias: CaptureConversationAlias)

    /** Inserts or replaces an ownership row. */
    suspend fun insertOwnershipProxy(ownership: CaptureOwnership)
}
