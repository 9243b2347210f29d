package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import core.Unit;
import dao.DeleteAdapter;
import dao.InsertAdapter;
import persistence.Database;

import java.util.concurrent.Callable;

/**
 * Runs a single insert or delete of a VaultEntity inside its own database transaction.
 */
public final class EntityWriteTask implements Callable {
    public final int opcode;       // 0 = insert, otherwise delete
    public final VaultDao dao;
    public final VaultEntity entity;

    public EntityWriteTask(VaultDao dao, VaultEntity entity, int opcode) {
        this.opcode = opcode;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Any opcode other than 0 deletes, so an unexpected value removes the entity rather than
        // failing.
        switch (opcode) {
            case 0: {
                Database database = (AppDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    Long id = ((InsertAdapter) dao.workExecutor).insertAndReturnId(entity);
                    // Success is marked only after the insert returns, so if the insert throws,
                    // endTransaction ends the transaction without committing it.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                Database database = (AppDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    ((DeleteAdapter) dao.processor).delete(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
