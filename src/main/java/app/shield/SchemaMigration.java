package app.shield;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One step of AppDatabase's migration chain (AppDatabase.migrations, 1 to 12); kind names the
 * step. What the steps before version 12 changed is not known, so each step changes nothing; the
 * version-12 schema itself is created by the open helper on a fresh database.
 */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
