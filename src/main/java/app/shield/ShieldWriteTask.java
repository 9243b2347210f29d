package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * A single Callable covers three one-statement writes. $r8$classId picks the adapter and the owner
 * type this$0 must be: ExpiryDao for 0 and 1, ScopedValueHolder otherwise.
 */
public final class ShieldWriteTask implements Callable<Object> {
    public final int $r8$classId;
    public final long $timestampMillis;
    public final Object this$0;

    public ShieldWriteTask(int classId, long timestampMillis, Object target) {
        this.$r8$classId = classId;
        this.this$0 = target;
        this.$timestampMillis = timestampMillis;
    }

    @Override
    public final Object call() {
        switch (this.$r8$classId) {
            case 0: {
                // An owner of the wrong type for the classId fails at this cast with
                // ClassCastException.
                G1.C_2 adapter = (Z1.h_2) ((ExpiryDao) this.this$0).velocityVector;
                G1.u_2 database = (AppDatabase_Impl) ((ExpiryDao) this.this$0).database;
                L1.i_2 statement = adapter.a();
                statement.u(this.$timestampMillis, 1);
                // database.j() runs even if b() or p() throws, and adapter.k(statement) runs after
                // it on every path.
                try {
                    database.c();
                    try {
                        statement.b();
                        database.p();
                        return l2.z_2.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    adapter.k(statement);
                }
            }
            case 1: {
                G1.u_2 database = (AppDatabase_Impl) ((ExpiryDao) this.this$0).database;
                G1.C_2 adapter = (Z1.h_2) ((ExpiryDao) this.this$0).endVelocityVector;
                L1.i_2 statement = adapter.a();
                statement.u(this.$timestampMillis, 1);
                try {
                    database.c();
                    try {
                        statement.b();
                        database.p();
                        return l2.z_2.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    adapter.k(statement);
                }
            }
            default: {
                G1.u_2 database = (AppDatabase_Impl) ((ScopedValueHolder) this.this$0).source;
                G1.C_2 adapter = (Z1.h_2) ((ScopedValueHolder) this.this$0).value;
                L1.i_2 statement = adapter.a();
                // The same timestamp fills both argument 1 and argument 2 of this statement.
                statement.u(this.$timestampMillis, 1);
                statement.u(this.$timestampMillis, 2);
                try {
                    database.c();
                    try {
                        statement.b();
                        database.p();
                        return l2.z_2.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    adapter.k(statement);
                }
            }
        }
    }
}
