/*
 * Holds one write statement whose SQL is chosen by kind. Room's SharedSQLiteStatement compiles it
 * once and lets callers acquire it, bind it and release it. The comments on cases 20 to 22 give
 * the values in bind order.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The prepared write statements of the DAOs that VaultSqlStatement does not hold; kind picks the
 * SQL. Values bind in the order of the ? marks.
 */
public final class SqlAdapter extends SharedSQLiteStatement {
    /**
     * Picks the SQL; any kind not matched, such as 29, gives the autoProtect update.
     */
    public final int kind;

    public SqlAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 20:
                // retargetConversationAliases(canonicalHash, captureSessionId, sourcePackage, hash)
                return "UPDATE capture_conversation_aliases SET conversationHash = ? WHERE captureSessionId = ? AND sourcePackage = ? AND conversationHash = ?";
            case 21:
                // updateConversationOwner(ownerSessionId, json, captureSessionId, sourcePackage, hash)
                return "UPDATE capture_ownership SET ownerSessionId = ?, consentSessionIdsJson = ? WHERE captureSessionId = ? AND sourcePackage = ? AND conversationHash = ?";
            case 22:
                // mergeConversation(canonicalHash, json, captureSessionId, sourcePackage, hash)
                return "UPDATE capture_ownership SET conversationHash = ?, consentSessionIdsJson = ? WHERE captureSessionId = ? AND sourcePackage = ? AND conversationHash = ?";
            case 23:
                // Drops every cached game that started before the cutoff, whether finished or not.
                return "DELETE FROM games WHERE startMillis < ?";
            case 24:
                // Like kind 23, but keeps games that are not marked completed.
                return "DELETE FROM games WHERE completed = 1 AND startMillis < ?";
            case 25:
                // Binds two values. With cutoffs (200, 200), a game with startMillis 100 and
                // endMillis null is dropped, while one with endMillis 300 is kept.
                return "DELETE FROM league_games WHERE startMillis < ? AND (endMillis IS NULL OR endMillis < ?)";
            case 26:
                // Has no values to bind and clears the whole table.
                return "DELETE FROM league_games";
            case 27:
                return "UPDATE protection_sessions SET endedAtMillis = ?, endReason = ? WHERE sessionId = ?";
            case 28:
                return "UPDATE shields SET pregamePrompts = ? WHERE id = ?";
            default:
                return "UPDATE shields SET autoProtect = ? WHERE id = ?";
        }
    }
}
