/*
 * Builds and fills the INSERT statement for one table per instance. createQuery returns the SQL
 * chosen by kind, and bind casts the entity to that table's class and binds its fields in the
 * statement's column order. Shields and vault go through Rows, which the update adapter also uses,
 * so both statements share one column order. Nullable text and numbers pass through Rows so that
 * null becomes SQL NULL. Passing an entity of a different class than the kind expects fails with
 * ClassCastException.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.shield.CaptureConversationAlias;
import app.shield.CaptureOwnership;
import app.shield.GameEntity;
import app.shield.LeagueGameEntity;
import app.shield.ProtectionSessionEntity;
import app.shield.ShieldEntity;
import app.shield.VaultEntity;

/**
 * The insert adapters of the DAOs, one class for all tables: kind picks the table and the conflict
 * rule. 7 capture_ownership, 8 capture_conversation_aliases, 9 games, 10 league_games, 12 shields,
 * 13 vault, 14 protection_sessions. Cached rows and ownership/alias rows replace an older copy;
 * shields and vault rows get a new id (0 asks SQLite for one).
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction; createQuery and bind switch on the same value, and any kind not
     * listed (11, for example) falls to the protection_sessions default in both.
     */
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 7:
                // With REPLACE, an existing row with the same (captureSessionId, sourcePackage,
                // notificationKeyHash) key is deleted and the new row written in its place.
                return "INSERT OR REPLACE INTO `capture_ownership` (`captureSessionId`,`sourcePackage`,`notificationKeyHash`,`conversationHash`,`ownerSessionId`,`consentSessionIdsJson`) VALUES (?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `capture_conversation_aliases` (`captureSessionId`,`sourcePackage`,`aliasHash`,`conversationHash`) VALUES (?,?,?,?)";
            case 9:
                // The key is (id, shieldId), so one game id can be stored once for each shield.
                return "INSERT OR REPLACE INTO `games` (`id`,`shieldId`,`name`,`shortName`,`startMillis`,`completed`,`fetchedAtMillis`) VALUES (?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `league_games` (`eventId`,`leagueId`,`name`,`shortName`,`startMillis`,`completed`,`homeEspnId`,`awayEspnId`,`label`,`fetchedAtMillis`,`endMillis`,`phase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT id; a bound id of 7 stays 7, and ABORT fails the insert if row 7
                // already exists.
                return "INSERT OR ABORT INTO `shields` (`id`,`name`,`aliasesJson`,`kind`,`catalogTeamId`,`gameEventId`,`armed`,`armedAtMillis`,`autoDisarmHours`,`maskedAlerts`,`pregamePrompts`,`currentSessionId`,`sessionRevision`,`autoProtect`,`gameTimeStoppedAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                // Same id rule as shields: an id of 0 asks SQLite for a new one.
                return "INSERT OR ABORT INTO `vault` (`id`,`shieldId`,`sourcePackage`,`sourceAppLabel`,`title`,`text`,`postedAtMillis`,`notificationKey`,`revealedAtMillis`,`conversation`,`messageCount`,`isConversation`,`isImportantConversation`,`sourceCategory`,`hasExactOpen`,`hasReplyAction`,`hasMarkUnreadAction`,`captureSessionId`,`ownerSessionId`,`captureMatchMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `protection_sessions` (`sessionId`,`shieldId`,`shieldKind`,`displayName`,`createdAtMillis`,`endedAtMillis`,`endReason`,`revealAuthorizedAtMillis`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                CaptureOwnership row = (CaptureOwnership) entity;
                statement.bindString(1, row.getCaptureSessionId());
                statement.bindString(2, row.getSourcePackage());
                statement.bindString(3, row.getNotificationKeyHash());
                // conversationHash may be null; its column has no NOT NULL.
                Rows.bindText(statement, 4, row.getConversationHash());
                statement.bindString(5, row.getOwnerSessionId());
                statement.bindString(6, row.getConsentSessionIdsJson());
                return;
            }
            case 8: {
                CaptureConversationAlias row = (CaptureConversationAlias) entity;
                statement.bindString(1, row.getCaptureSessionId());
                statement.bindString(2, row.getSourcePackage());
                statement.bindString(3, row.getAliasHash());
                statement.bindString(4, row.getConversationHash());
                return;
            }
            case 9: {
                GameEntity row = (GameEntity) entity;
                statement.bindString(1, row.getId());
                statement.bindLong(2, row.getShieldId());
                statement.bindString(3, row.getName());
                statement.bindString(4, row.getShortName());
                statement.bindLong(5, row.getStartMillis());
                // Booleans are stored as 1 or 0 in INTEGER columns.
                statement.bindLong(6, row.getCompleted() ? 1L : 0L);
                statement.bindLong(7, row.getFetchedAtMillis());
                return;
            }
            case 10: {
                LeagueGameEntity row = (LeagueGameEntity) entity;
                statement.bindString(1, row.getEventId());
                statement.bindString(2, row.getLeagueId());
                statement.bindString(3, row.getName());
                statement.bindString(4, row.getShortName());
                statement.bindLong(5, row.getStartMillis());
                statement.bindLong(6, row.getCompleted() ? 1L : 0L);
                statement.bindString(7, row.getHomeEspnId());
                statement.bindString(8, row.getAwayEspnId());
                Rows.bindText(statement, 9, row.getLabel());
                statement.bindLong(10, row.getFetchedAtMillis());
                // endMillis is nullable; bindNumber unboxes the Long only when it is present.
                Rows.bindNumber(statement, 11, row.getEndMillis());
                Rows.bindText(statement, 12, row.getPhase());
                return;
            }
            case 12:
                // Binds columns 1..15, with the id at 1 feeding the nullif mark.
                Rows.bindShield(statement, (ShieldEntity) entity);
                return;
            case 13:
                Rows.bindVault(statement, (VaultEntity) entity);
                return;
            default: {
                // Any kind not matched above is bound as a protection session.
                ProtectionSessionEntity row = (ProtectionSessionEntity) entity;
                statement.bindString(1, row.getSessionId());
                statement.bindLong(2, row.getShieldId());
                statement.bindString(3, row.getShieldKind());
                statement.bindString(4, row.getDisplayName());
                statement.bindLong(5, row.getCreatedAtMillis());
                Rows.bindNumber(statement, 6, row.getEndedAtMillis());
                Rows.bindText(statement, 7, row.getEndReason());
                Rows.bindNumber(statement, 8, row.getRevealAuthorizedAtMillis());
            }
        }
    }
}
