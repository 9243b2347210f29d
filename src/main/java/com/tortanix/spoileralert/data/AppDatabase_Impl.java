/*
 * Concrete database that opens SQLite through a RangeContinuation delegate, registers the seven
 * tables with Room's invalidation tracker, declares no auto-migrations or type converters, and
 * creates each DAO lazily, once per database object. Field names do not match the accessors they
 * back, so follow the accessor, not the field name. clearAllTables wipes every table in one
 * transaction and then reclaims disk space. callbacks and attach expose protected Room state,
 * which the delegate uses when the database opens.
 */
package com.tortanix.spoileralert.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import delegate.RangeContinuation;

import dao.InsertAdapter;
import dao.SqlAdapter;

import app.shield.CaptureOwnershipDao;
import app.shield.ExpiryDao;
import app.shield.GameDao;
import app.shield.NotificationDaoImpl;
import app.shield.ProtectionSessionDao;
import app.shield.ScopedValueHolder;
import app.shield.SessionStore;
import app.shield.ShieldDao;
import app.shield.ShieldDaoImpl;
import app.shield.ShieldStore;
import app.shield.VaultDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These fields back the accessors crosswise: vaultDao backs shieldDao(), gamesDao backs
   * vaultDao(), shieldDao backs gamesDao(), ownershipDao backs sessionDao() and sessionDao backs
   * captureOwnershipDao(). Each is volatile so the unlocked first read in its accessor sees a
   * fully built object.
   */
  public volatile ShieldDaoImpl vaultDao;

  public volatile VaultDao gamesDao;

  public volatile GameDao shieldDao;

  public volatile ScopedValueHolder leagueGamesDao;

  public volatile SessionStore ownershipDao;

  public volatile ShieldStore sessionDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are the identity and legacy hashes that Room compares with the hash stored
    // in the database on open; they must change whenever the entity schema does.
    final RoomOpenHelper guitarEngine = new RoomOpenHelper(config, new RangeContinuation(this), "9612cd18a9389e549c8e2f93f40166c8", "acd08211ea0bb911a00f42401e8befad");
    final SupportSQLiteOpenHelper.Configuration _helperConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, guitarEngine, false, false);
    return config.sqliteOpenHelperFactory.create(_helperConfig);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // The table names must match the entities' tables, because observers are notified by these
    // names; the empty maps mean there are no shadow tables and no views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "shields", "vault", "games", "league_games", "protection_sessions", "capture_ownership", "capture_conversation_aliases");
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are generated, so upgrades depend only on the hand-written migration
    // list.
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(ShieldDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpiryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScopedValueHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SessionStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShieldStore.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final CaptureOwnershipDao captureOwnershipDao() {
    // Double-checked locking: the fast path returns without locking, and otherwise the recheck
    // under the database's lock makes two racing threads share one ShieldStore instead of building
    // two. Each accessor below follows the same pattern.
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new ShieldStore(this);
        }
        return sessionDao;
      }
    }
  }

  @Override
  public final GameDao gamesDao() {
    if (shieldDao != null) {
      return shieldDao;
    } else {
      synchronized(this) {
        if(shieldDao == null) {
          shieldDao = new ExpiryDao(this);
        }
        return shieldDao;
      }
    }
  }

  @Override
  public final ScopedValueHolder getLeagueGamesDao() {
    if (leagueGamesDao != null) {
      return leagueGamesDao;
    } else {
      synchronized(this) {
        if(leagueGamesDao == null) {
          // The holder is filled field by field and published to the volatile field only at the
          // end, so an unlocked reader never sees it with its database or adapters still unset.
          ScopedValueHolder tmp = new ScopedValueHolder();
          tmp.database = this;
          tmp.insertAdapter = new InsertAdapter(this, 10);
          tmp.statement = new SqlAdapter(this, 25);
          new SqlAdapter(this, 26);
          leagueGamesDao = tmp;
        }
        return leagueGamesDao;
      }
    }
  }

  @Override
  public final ProtectionSessionDao sessionDao() {
    if (ownershipDao != null) {
      return ownershipDao;
    } else {
      synchronized(this) {
        if(ownershipDao == null) {
          ownershipDao = new SessionStore(this);
        }
        return ownershipDao;
      }
    }
  }

  @Override
  public final ShieldDao shieldDao() {
    if (vaultDao != null) {
      return vaultDao;
    } else {
      synchronized(this) {
        if(vaultDao == null) {
          vaultDao = new ShieldDaoImpl(this);
        }
        return vaultDao;
      }
    }
  }

  @Override
  public final VaultDao vaultDao() {
    if (gamesDao != null) {
      return gamesDao;
    } else {
      synchronized(this) {
        if(gamesDao == null) {
          gamesDao = new NotificationDaoImpl(this);
        }
        return gamesDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so a failure part way rolls back and no table is
      // left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shields`");
      _db.execSQL("DELETE FROM `vault`");
      _db.execSQL("DELETE FROM `games`");
      _db.execSQL("DELETE FROM `league_games`");
      _db.execSQL("DELETE FROM `protection_sessions`");
      _db.execSQL("DELETE FROM `capture_ownership`");
      _db.execSQL("DELETE FROM `capture_conversation_aliases`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, so the deleted rows reach the
      // main file. VACUUM cannot run inside a transaction, so it is skipped when this call is
      // nested in an outer transaction, where endTransaction only closed the inner level.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The callbacks and the open hook that the open-helper delegate (delegate.RangeContinuation)
   * needs; Room keeps them protected.
   */
  public final List<? extends RoomDatabase.Callback> callbacks() {
    // Exposes RoomDatabase's protected callback list so the delegate can run the registered open
    // and create callbacks.
    return mCallbacks;
  }

  public final void attach(SupportSQLiteDatabase db) {
    // Sets the connection Room works through, then starts the invalidation tracker on that same
    // connection; the tracker needs the connection to be in place first.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
