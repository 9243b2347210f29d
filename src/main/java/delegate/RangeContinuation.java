/*
 * Tells Room how to build, drop, open and check the app's database at schema version 12.
 * createAllTables runs the CREATE statements on a fresh database, and dropAllTables removes the
 * tables named in TABLES and then tells the callbacks about the destructive migration.
 * onValidateSchema rebuilds each table's expected layout from COLUMNS and compares it with what
 * SQLite reports. TABLES, COLUMNS and the CREATE statements describe the same seven tables, so all
 * three must be changed together. The database field supplies the callbacks and receives the
 * opened connection.
 */
package delegate;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The open-helper delegate of AppDatabase (version 12): creates the seven tables on a fresh
 * database, drops them on a destructive migration, and checks each table against its entity after
 * a migration.
 */
public final class RangeContinuation extends RoomOpenHelper.Delegate {
    /**
     * Order matters: index t here is paired with COLUMNS[t] during validation.
     */
    private static final String[] TABLES = {
        "shields", "vault", "games", "league_games", "protection_sessions", "capture_ownership", "capture_conversation_aliases"
    };

    /**
     * Columns of each table as name, type, not-null flag ("1") and primary-key position, in the
     * order of TABLES.
     */
    private static final String[][] COLUMNS = {
        {"id INTEGER 1 1", "name TEXT 1 0", "aliasesJson TEXT 1 0", "kind TEXT 1 0", "catalogTeamId TEXT 0 0", "gameEventId TEXT 0 0", "armed INTEGER 1 0", "armedAtMillis INTEGER 0 0", "autoDisarmHours INTEGER 1 0", "maskedAlerts INTEGER 1 0", "pregamePrompts INTEGER 1 0", "currentSessionId TEXT 0 0", "sessionRevision INTEGER 1 0", "autoProtect INTEGER 1 0", "gameTimeStoppedAtMillis INTEGER 0 0"},
        {"id INTEGER 1 1", "shieldId INTEGER 1 0", "sourcePackage TEXT 1 0", "sourceAppLabel TEXT 1 0", "title TEXT 1 0", "text TEXT 1 0", "postedAtMillis INTEGER 1 0", "notificationKey TEXT 1 0", "revealedAtMillis INTEGER 0 0", "conversation TEXT 0 0", "messageCount INTEGER 1 0", "isConversation INTEGER 1 0", "isImportantConversation INTEGER 1 0", "sourceCategory TEXT 0 0", "hasExactOpen INTEGER 1 0", "hasReplyAction INTEGER 1 0", "hasMarkUnreadAction INTEGER 1 0", "captureSessionId TEXT 0 0", "ownerSessionId TEXT 0 0", "captureMatchMode TEXT 1 0"},
        {"id TEXT 1 1", "shieldId INTEGER 1 2", "name TEXT 1 0", "shortName TEXT 1 0", "startMillis INTEGER 1 0", "completed INTEGER 1 0", "fetchedAtMillis INTEGER 1 0"},
        {"eventId TEXT 1 1", "leagueId TEXT 1 0", "name TEXT 1 0", "shortName TEXT 1 0", "startMillis INTEGER 1 0", "completed INTEGER 1 0", "homeEspnId TEXT 1 0", "awayEspnId TEXT 1 0", "label TEXT 0 0", "fetchedAtMillis INTEGER 1 0", "endMillis INTEGER 0 0", "phase TEXT 0 0"},
        {"sessionId TEXT 1 1", "shieldId INTEGER 1 0", "shieldKind TEXT 1 0", "displayName TEXT 1 0", "createdAtMillis INTEGER 1 0", "endedAtMillis INTEGER 0 0", "endReason TEXT 0 0", "revealAuthorizedAtMillis INTEGER 0 0"},
        {"captureSessionId TEXT 1 1", "sourcePackage TEXT 1 2", "notificationKeyHash TEXT 1 3", "conversationHash TEXT 0 0", "ownerSessionId TEXT 1 0", "consentSessionIdsJson TEXT 1 0"},
        {"captureSessionId TEXT 1 1", "sourcePackage TEXT 1 2", "aliasHash TEXT 1 3", "conversationHash TEXT 1 0"},
    };

    /**
     * Its callbacks are notified on create, open and destructive migration, and onOpen attaches
     * the connection to it.
     */
    public final AppDatabase_Impl database;

    public RangeContinuation(AppDatabase_Impl database) {
        // Room compares this version with the one stored in the file to decide whether to create
        // or migrate.
        super(12);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT means SQLite does not reuse the id of a deleted row when it picks a new
        // one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `aliasesJson` TEXT NOT NULL, `kind` TEXT NOT NULL, `catalogTeamId` TEXT, `gameEventId` TEXT, `armed` INTEGER NOT NULL, `armedAtMillis` INTEGER, `autoDisarmHours` INTEGER NOT NULL, `maskedAlerts` INTEGER NOT NULL, `pregamePrompts` INTEGER NOT NULL, `currentSessionId` TEXT, `sessionRevision` INTEGER NOT NULL, `autoProtect` INTEGER NOT NULL, `gameTimeStoppedAtMillis` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vault` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shieldId` INTEGER NOT NULL, `sourcePackage` TEXT NOT NULL, `sourceAppLabel` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `postedAtMillis` INTEGER NOT NULL, `notificationKey` TEXT NOT NULL, `revealedAtMillis` INTEGER, `conversation` TEXT, `messageCount` INTEGER NOT NULL, `isConversation` INTEGER NOT NULL, `isImportantConversation` INTEGER NOT NULL, `sourceCategory` TEXT, `hasExactOpen` INTEGER NOT NULL, `hasReplyAction` INTEGER NOT NULL, `hasMarkUnreadAction` INTEGER NOT NULL, `captureSessionId` TEXT, `ownerSessionId` TEXT, `captureMatchMode` TEXT NOT NULL)");
        // Composite key (id, shieldId); COLUMNS marks these columns as key positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`id` TEXT NOT NULL, `shieldId` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `startMillis` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `fetchedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`, `shieldId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `league_games` (`eventId` TEXT NOT NULL, `leagueId` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `startMillis` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `homeEspnId` TEXT NOT NULL, `awayEspnId` TEXT NOT NULL, `label` TEXT, `fetchedAtMillis` INTEGER NOT NULL, `endMillis` INTEGER, `phase` TEXT, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `protection_sessions` (`sessionId` TEXT NOT NULL, `shieldId` INTEGER NOT NULL, `shieldKind` TEXT NOT NULL, `displayName` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `endedAtMillis` INTEGER, `endReason` TEXT, `revealAuthorizedAtMillis` INTEGER, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `capture_ownership` (`captureSessionId` TEXT NOT NULL, `sourcePackage` TEXT NOT NULL, `notificationKeyHash` TEXT NOT NULL, `conversationHash` TEXT, `ownerSessionId` TEXT NOT NULL, `consentSessionIdsJson` TEXT NOT NULL, PRIMARY KEY(`captureSessionId`, `sourcePackage`, `notificationKeyHash`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `capture_conversation_aliases` (`captureSessionId` TEXT NOT NULL, `sourcePackage` TEXT NOT NULL, `aliasHash` TEXT NOT NULL, `conversationHash` TEXT NOT NULL, PRIMARY KEY(`captureSessionId`, `sourcePackage`, `aliasHash`))");
        // Room's own table for the schema identity string written below; IF NOT EXISTS and OR
        // REPLACE let this step run again on a database that already has it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9612cd18a9389e549c8e2f93f40166c8')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the tables named in TABLES are dropped; room_master_table stays.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // callbacks() may return null, so each loop checks for it before iterating.
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                // Runs after the drops, so the callbacks see the emptied database.
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Attaches before the onOpen callbacks run, so they see a database that already holds this
        // connection.
        database.attach(db);
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations run; none of the tables created here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Returns at the first table that differs, so the tables after it are not checked in that
        // pass.
        for (int t = 0; t < TABLES.length; t++) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(COLUMNS[t].length);
            for (String spec : COLUMNS[t]) {
                // Example: "shieldId INTEGER 1 2" gives the name shieldId, type INTEGER, not null,
                // and key position 2; a position of 0 means the column is not in the key.
                String[] part = spec.split(" ");
                // No default value is expected for any column.
                columns.put(part[0], new TableInfo.Column(part[0], part[1], part[2].equals("1"), Integer.parseInt(part[3]), null, TableInfo.CREATED_FROM_ENTITY));
            }
            // The expected table has no foreign keys and no indexes.
            TableInfo expected = new TableInfo(TABLES[t], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // Reads the table's live layout from SQLite for the comparison.
            TableInfo existing = TableInfo.read(db, TABLES[t]);
            if (!expected.equals(existing)) {
                // The message shows both layouts, so a failed migration can be compared column by
                // column.
                return new RoomOpenHelper.ValidationResult(false, TABLES[t] + "(" + TABLES[t] + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
