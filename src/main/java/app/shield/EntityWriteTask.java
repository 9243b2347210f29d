/*
 * Packages one VaultEntity write for NotificationDaoImpl as a Callable. Opcode 0 inserts through
 * the adapter held in workExecutor and returns the new row id. Any other opcode passes the entity
 * to the DeleteAdapter held in processor and returns Unit.INSTANCE.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import dao.DeleteAdapter;
import dao.InsertAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs a single insert or update of a VaultEntity inside its own database transaction.
 */
public final class EntityWriteTask implements Callable {
    public final int opcode;       // 0 = insert, otherwise update
    public final NotificationDaoImpl dao;
    public final VaultEntity entity;

    public EntityWriteTask(NotificationDaoImpl dao, VaultEntity entity, int opcode) {
        this.opcode = opcode;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Any opcode other than 0 updates the row with the entity's id.
        switch (opcode) {
            case 0: {
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    Long id = ((InsertAdapter) dao.workExecutor).insertAndReturnId(entity);
                    // Committing only after the write succeeds means an exception leaves the
                    // transaction unmarked, and endTransaction then rolls it back.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    ((DeleteAdapter) dao.processor).handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
