package com.tortanix.spoileralert.data;

import G1.g_2;
import G1.p_2;
import G1.z_2;

import K1.a_2;
import K1.c_2;

import delegate.RangeContinuation;

import statement.ActionButtonLambda;
import statement.ButtonContentLambda;

import app.shield.GameDao;
import app.shield.ScopedValueHolder;
import app.shield.SessionStore;
import app.shield.ShieldDaoImpl;
import shield.ShieldStore;
import app.shield.VaultDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is built lazily, at most once per database, and cached in its volatile field.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile ShieldDaoImpl vaultDao;

  public volatile VaultDao gamesDao;

  public volatile GameDao shieldDao;

  public volatile ScopedValueHolder leagueGamesDao;

  public volatile SessionStore ownershipDao;

  public volatile ShieldStore sessionDao;

  /**
   * Wraps the config's first two values and this database's callbacks into helper settings, then
   * lets the config's factory build the helper. Both flags are always passed as false.
   */
  @Override
  public final c_2 e(g_2 config) {
    final z_2 guitarEngine = new z_2(config, new RangeContinuation(this), "9612cd18a9389e549c8e2f93f40166c8", "acd08211ea0bb911a00f42401e8befad");
    final a_2 _helperConfig = new a_2(config.a, config.b, guitarEngine, false, false);
    return config.c.a(_helperConfig);
  }

  /**
   * Seven tables, no shadow tables and no views, so both maps stay empty.
   */
  @Override
  public final p_2 d() {
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new p_2(this, shadowTablesMap, viewTables, "shields", "vault", "games", "league_games", "protection_sessions", "capture_ownership", "capture_conversation_aliases");
  }

  /**
   * No automatic migrations; the given specs are ignored and a fresh empty list is returned on
   * each call.
   */
  @Override
  public final List f(final LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final Set h() {
    final Set _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  /**
   * Every DAO class is listed, each with no converters.
   */
  @Override
  public final Map i() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(ShieldDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VaultDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GameDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScopedValueHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SessionStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShieldStore.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked: the unlocked read skips the lock once set, and the second check under the lock
   * stops two racing threads from both constructing.
   */
  @Override
  public final ShieldStore getSessionDao() {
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
  public final GameDao getShieldDao() {
    if (shieldDao != null) {
      return shieldDao;
    } else {
      synchronized(this) {
        if(shieldDao == null) {
          shieldDao = new GameDao(this);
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
          // Fields are filled on a local first so the volatile field never exposes a half-built
          // holder.
          ScopedValueHolder tmp = new ScopedValueHolder();
          tmp.database = this;
          tmp.insertAdapter = new ActionButtonLambda(this, 10);
          tmp.statement = new ButtonContentLambda(this, 25);
          new ButtonContentLambda(this, 26);
          leagueGamesDao = tmp;
        }
        return leagueGamesDao;
      }
    }
  }

  @Override
  public final SessionStore getOwnershipDao() {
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
  public final ShieldDaoImpl getVaultDao() {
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
  public final VaultDao getGamesDao() {
    if (gamesDao != null) {
      return gamesDao;
    } else {
      synchronized(this) {
        if(gamesDao == null) {
          gamesDao = new VaultDao(this);
        }
        return gamesDao;
      }
    }
  }
}
