/*
 * Builds and fills the UPDATE statements that rewrite a whole shield or vault row. createQuery
 * picks the SQL by kind, and bind fills the SET values through the same Rows helpers the insert
 * adapter uses, then binds the id once more for the WHERE clause, so the row to change is found by
 * the id the entity already carries.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.shield.ShieldEntity;
import app.shield.VaultEntity;

/**
 * The whole-row update adapters (Room's EntityDeletionOrUpdateAdapter, run with handle): kind 1
 * writes every column of a shield, kind 2 every column of a vault row, matched by id.
 */
public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * 1 selects the shields table; any other value selects the vault table.
     */
    public final int kind;

    public DeleteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                // Fifteen SET marks and then the WHERE mark, so 16 values in all.
                return "UPDATE OR ABORT `shields` SET `id` = ?,`name` = ?,`aliasesJson` = ?,`kind` = ?,`catalogTeamId` = ?,`gameEventId` = ?,`armed` = ?,`armedAtMillis` = ?,`autoDisarmHours` = ?,`maskedAlerts` = ?,`pregamePrompts` = ?,`currentSessionId` = ?,`sessionRevision` = ?,`autoProtect` = ?,`gameTimeStoppedAtMillis` = ? WHERE `id` = ?";
            default:
                // Twenty SET marks plus the WHERE mark, so the id is bound again at 21.
                return "UPDATE OR ABORT `vault` SET `id` = ?,`shieldId` = ?,`sourcePackage` = ?,`sourceAppLabel` = ?,`title` = ?,`text` = ?,`postedAtMillis` = ?,`notificationKey` = ?,`revealedAtMillis` = ?,`conversation` = ?,`messageCount` = ?,`isConversation` = ?,`isImportantConversation` = ?,`sourceCategory` = ?,`hasExactOpen` = ?,`hasReplyAction` = ?,`hasMarkUnreadAction` = ?,`captureSessionId` = ?,`ownerSessionId` = ?,`captureMatchMode` = ? WHERE `id` = ?";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1: {
                ShieldEntity row = (ShieldEntity) entity;
                Rows.bindShield(statement, row);
                // Index 16 is the WHERE id; the SET id at 1 gets the same value, so the key itself
                // is left unchanged.
                statement.bindLong(16, row.getId());
                return;
            }
            default: {
                VaultEntity row = (VaultEntity) entity;
                Rows.bindVault(statement, row);
                statement.bindLong(21, row.getId());
            }
        }
    }
}
