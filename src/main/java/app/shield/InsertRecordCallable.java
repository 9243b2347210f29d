package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one row through a shared prepared statement. Kind picks which source and which parameter
 * layout call() uses.
 */
public final class InsertRecordCallable implements Callable {
    public final int kind;
    public final Object source;
    public final long timestamp;
    public final String firstValue;
    public final String secondValue;

    /**
     * Kind 0: source is a ShieldStore, and the timestamp binds before the two strings.
     */
    public InsertRecordCallable(ShieldStore source, long timestamp, String firstValue, String secondValue) {
        this.kind = 0;
        this.source = source;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Kind 1: source is a ShieldDaoImpl, and the strings bind first with the timestamp last.
     */
    public InsertRecordCallable(ShieldDaoImpl source, String firstValue, String secondValue, long timestamp) {
        this.kind = 1;
        this.source = source;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ShieldStore store = (ShieldStore) this.source;
                G1.C_2 sharedStatement = (Z1.h_2) store.cache;
                G1.u_2 database = (AppDatabase_Impl) store.source;
                L1.i_2 compiled = sharedStatement.a();
                // Timestamp at position 1, strings at 2 and 3.
                compiled.u(this.timestamp, 1);
                compiled.q(this.firstValue, 2);
                compiled.q(this.secondValue, 3);
                try {
                    database.c();
                    try {
                        compiled.b();
                        database.p();
                    } finally {
                        // Runs even when b or p throws.
                        database.j();
                    }
                } finally {
                    // Hands compiled back to the shared statement after every attempt that reached
                    // this try.
                    sharedStatement.k(compiled);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShieldDaoImpl shieldDao = (ShieldDaoImpl) this.source;
                G1.u_2 database = shieldDao.database;
                G1.C_2 sharedStatement = shieldDao.armedShieldQuery;
                L1.i_2 compiled = sharedStatement.a();
                // This is the reverse of kind 0: strings at 1 and 2, timestamp at 3.
                compiled.q(this.firstValue, 1);
                compiled.q(this.secondValue, 2);
                compiled.u(this.timestamp, 3);
                try {
                    database.c();
                    try {
                        compiled.b();
                        database.p();
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedStatement.k(compiled);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
