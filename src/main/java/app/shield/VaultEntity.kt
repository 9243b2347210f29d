package app.shield

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns a new key when a row is inserted with id 0. A null revealedAtMillis marks a row as
 * still hidden, and only hidden rows count toward the unrevealed queries. messageCount defaults to
 * 1, and the grouper counts any lower value as 1.
 */
@Entity(tableName = "vault")
data class VaultEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val shieldId: Long,
    val sourcePackage: String,
    val sourceAppLabel: String,
    val title: String,
    val text: String,
    val postedAtMillis: Long,
    val notificationKey: String,
    val revealedAtMillis: Long? = null,
    val conversation: String? = null,
    val messageCount: Int = 1,
    val isConversation: Boolean = false,
    val isImportantConversation: Boolean = false,
    val sourceCategory: String? = null,
    val hasExactOpen: Boolean = false,
    val hasReplyAction: Boolean = false,
    val hasMarkUnreadAction: Boolean = false,
    val captureSessionId: String? = null,
    val ownerSessionId: String? = null,
    val captureMatchMode: String = "active",
)
