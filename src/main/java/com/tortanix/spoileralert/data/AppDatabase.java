/*
 * Declares the Room database: seven entity tables at schema version 12 with no exported schema,
 * abstract DAO accessors that the generated subclass fills in, and the list of version-by-version
 * migrations. Callers reach the shared instance through either static accessor, and both hand the
 * work to the ProfileTimeUtil held in a static field, so opening and reuse are decided there
 * rather than here.
 */
package com.tortanix.spoileralert.data;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import app.profile.ProfileTimeUtil;

import android.content.Context;

import app.shield.GameDao;
import app.shield.SchemaMigration;
import app.shield.ScopedValueHolder;
import app.shield.ProtectionSessionDao;
import app.shield.ShieldDao;
import app.shield.CaptureOwnershipDao;
import app.shield.VaultDao;

@androidx.room.Database(
    entities = {
      app.shield.ShieldEntity.class, app.shield.VaultEntity.class, app.shield.GameEntity.class,
      app.shield.LeagueGameEntity.class, app.shield.ProtectionSessionEntity.class,
      app.shield.CaptureOwnership.class, app.shield.CaptureConversationAlias.class
    },
    version = 12,
    exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

  public static volatile AppDatabase instance;

  public static final ProfileTimeUtil cache = new ProfileTimeUtil(20);

  /**
   * The one database of the process, opened by ProfileTimeUtil.getDatabase (the same as
   * cache.getDatabase(context)).
   */
  public static AppDatabase getInstance(Context context) {
    return cache.getDatabase(context);
  }

  // Gives the same result as getInstance, since both go through the one static cache.
  public static AppDatabase instance(Context context) {
    return cache.getDatabase(context);
  }

  public abstract GameDao gamesDao();
  public abstract VaultDao vaultDao();
  public abstract ScopedValueHolder getLeagueGamesDao();
  public abstract ShieldDao shieldDao();
  public abstract ProtectionSessionDao sessionDao();
  public abstract CaptureOwnershipDao captureOwnershipDao();

  /** The shields' saved games under the name GameQueryCoroutine uses: the same DAO as gamesDao(). */
  public GameDao getShieldDao() {
    return gamesDao();
  }

  // Each entry covers one version step, from 1→2 through 11→12, so the chain is unbroken up to the
  // version 12 declared above; a new schema version needs a new step appended here.
  public static final Migration[] migrations =
      new Migration[] {
        new SchemaMigration(1, 2, 2),
        new SchemaMigration(2, 3, 3),
        new SchemaMigration(3, 4, 4),
        new SchemaMigration(4, 5, 5),
        new SchemaMigration(5, 6, 6),
        new SchemaMigration(6, 7, 7),
        new SchemaMigration(7, 8, 8),
        new SchemaMigration(8, 9, 9),
        new SchemaMigration(9, 10, 10),
        new SchemaMigration(10, 11, 0),
        new SchemaMigration(11, 12, 1)
      };
}
