package com.tortanix.spoileralert.data;

import G1.u_2;

import H1.a_2;

import app.profile.ProfileTimeUtil;

import app.shield.GameDao;
import shield.SchemaMigration;
import app.shield.ScopedValueHolder;
import app.shield.SessionStore;
import app.shield.ShieldDaoImpl;
import shield.ShieldStore;
import app.shield.VaultDao;

public abstract class AppDatabase extends u_2 {

  /**
   * Shared across threads; volatile so a published instance is seen fully by every reader.
   */
  public static volatile AppDatabase instance;

  public static final ProfileTimeUtil cache = new ProfileTimeUtil(20);

  public abstract GameDao getShieldDao();
  public abstract VaultDao getGamesDao();
  public abstract ScopedValueHolder getLeagueGamesDao();
  public abstract ShieldDaoImpl getVaultDao();
  public abstract SessionStore getOwnershipDao();
  public abstract ShieldStore getSessionDao();

  /**
   * Steps run from version 1 up to 12, each moving exactly one version forward; a gap in the chain
   * would leave older stores unable to reach 12.
   */
  public static final a_2[] migrations =
      new a_2[] {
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
