package app.shield;

import core.Unit;
import persistence.Database;

import java.util.concurrent.Callable;

/**
 * Inserts or deletes a ShieldEntity in its own transaction. Opcode 0 inserts and returns the new
 * row id; any other value deletes and returns Unit.INSTANCE.
 */
public final class PlanEntityTask implements Callable {
    public final int opcode;      // 0 -> shieldInsert, otherwise shieldDelete
    public final AlertDaoImpl holder;
    public final ShieldEntity entity;

    public PlanEntityTask(AlertDaoImpl holder, ShieldEntity entity, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                Database database = holder.database;
                database.beginTransaction();
                try {
                    Long id = holder.shieldInsert.insertAndReturnId(entity);
                    // Success is marked only after the write returns, so a throwing write leaves
                    // the transaction uncommitted when endTransaction runs.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                Database database = holder.database;
                database.beginTransaction();
                try {
                    holder.shieldDelete.delete(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
