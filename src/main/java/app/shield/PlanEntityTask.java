package app.shield;

import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Inserts or updates a ShieldEntity in its own transaction. Opcode 0 inserts and returns the new
 * row id; any other value updates the row with the same id and returns Unit.INSTANCE.
 */
public final class PlanEntityTask implements Callable {
    public final int opcode;      // 0 -> shieldInsertAdapter, otherwise shieldUpdateAdapter
    public final ShieldDaoImpl holder;
    public final ShieldEntity entity;

    public PlanEntityTask(ShieldDaoImpl holder, ShieldEntity entity, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                RoomDatabase database = holder.database;
                database.beginTransaction();
                try {
                    Long id = holder.shieldInsertAdapter.insertAndReturnId(entity);
                    // Success is marked only after the write returns, so a throwing write leaves
                    // the transaction uncommitted when endTransaction runs.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = holder.database;
                database.beginTransaction();
                try {
                    holder.shieldUpdateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
