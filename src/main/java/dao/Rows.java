/*
 * Shared binding helpers for the DAO adapters. bindText and bindNumber turn a null into SQL NULL
 * and otherwise bind the value. bindShield and bindVault bind a whole row at indexes 1..15 and
 * 1..20. The insert statements use these indexes as their full column list, and the update
 * statements use them as their SET list before the WHERE id.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.shield.ShieldEntity;
import app.shield.VaultEntity;

/**
 * Binds whole shields and vault rows in column order (the insert and the update adapters share
 * it), and nullable values as SQL NULL.
 */
final class Rows {
    /**
     * Static helpers only; no instances are made.
     */
    private Rows() {}

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Long so that a missing time binds as NULL instead of failing on unboxing null.
     */
    static void bindNumber(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /** Binds the 15 shields columns at 1..15. */
    static void bindShield(SupportSQLiteStatement statement, ShieldEntity row) {
        // The id binds first; for an insert, 0 here becomes NULL through nullif and gets a new id.
        statement.bindLong(1, row.getId());
        statement.bindString(2, row.getName());
        statement.bindString(3, row.getAliasesJson());
        statement.bindString(4, row.getKind());
        bindText(statement, 5, row.getCatalogTeamId());
        bindText(statement, 6, row.getGameEventId());
        // Booleans bind as 1 or 0.
        statement.bindLong(7, row.getArmed() ? 1L : 0L);
        bindNumber(statement, 8, row.getArmedAtMillis());
        statement.bindLong(9, row.getAutoDisarmHours());
        statement.bindLong(10, row.getMaskedAlerts() ? 1L : 0L);
        statement.bindLong(11, row.getPregamePrompts() ? 1L : 0L);
        bindText(statement, 12, row.getCurrentSessionId());
        statement.bindLong(13, row.getSessionRevision());
        statement.bindLong(14, row.getAutoProtect() ? 1L : 0L);
        bindNumber(statement, 15, row.getGameTimeStoppedAtMillis());
    }

    /** Binds the 20 vault columns at 1..20. */
    static void bindVault(SupportSQLiteStatement statement, VaultEntity row) {
        // This order must match both the vault INSERT and UPDATE SQL; moving one line shifts every
        // later mark.
        statement.bindLong(1, row.getId());
        statement.bindLong(2, row.getShieldId());
        statement.bindString(3, row.getSourcePackage());
        statement.bindString(4, row.getSourceAppLabel());
        statement.bindString(5, row.getTitle());
        statement.bindString(6, row.getText());
        statement.bindLong(7, row.getPostedAtMillis());
        statement.bindString(8, row.getNotificationKey());
        bindNumber(statement, 9, row.getRevealedAtMillis());
        bindText(statement, 10, row.getConversation());
        statement.bindLong(11, row.getMessageCount());
        statement.bindLong(12, row.isConversation() ? 1L : 0L);
        statement.bindLong(13, row.isImportantConversation() ? 1L : 0L);
        bindText(statement, 14, row.getSourceCategory());
        statement.bindLong(15, row.getHasExactOpen() ? 1L : 0L);
        statement.bindLong(16, row.getHasReplyAction() ? 1L : 0L);
        statement.bindLong(17, row.getHasMarkUnreadAction() ? 1L : 0L);
        bindText(statement, 18, row.getCaptureSessionId());
        bindText(statement, 19, row.getOwnerSessionId());
        statement.bindString(20, row.getCaptureMatchMode());
    }
}
