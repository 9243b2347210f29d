/*
 * Supplies a new snapshot state that uses structural equality. Kind 0 holds "Today" when isToday
 * is true and "Upcoming" otherwise, and every other kind holds isToday itself.
 */
package app.ui;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class LabelSupplier implements Function0 {

    public final int kind;
    public final boolean isToday;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf(this.isToday ? "Today" : "Upcoming", SnapshotStateKt.structuralEqualityPolicy());
            default:
                return SnapshotStateKt.mutableStateOf(this.isToday, SnapshotStateKt.structuralEqualityPolicy());
        }
    }

    public LabelSupplier(int kind, boolean isToday) {
        this.kind = kind;
        this.isToday = isToday;
    }
}
