/*
 * Restart object for five unrelated composables, each taking one captured target and the flags.
 * Variant 0 calls MainActivity.Content, 1 calls HomeScreensKt.HomeArtwork, 2 calls
 * NotificationButtons.HidingNotificationsLabel, 3 calls BorderModifiers.border, and any other
 * value calls GameList.gameListItem.
 */
package app.ui;

import app.model.GameRecord;
import app.ui.border.BorderModifiers;
import app.shield2.GameList;
import app.ui.notify.NotificationButtons;
import com.tortanix.spoileralert.ui.MainActivity;

public final class ScreenContentLambda implements y2.e_2 {
    public final int variant;
    /**
     * Typed as Object and cast in i to the type the variant needs; a target of the wrong type for
     * its variant fails that cast with ClassCastException.
     */
    public final Object target;
    public final int changedFlags;

    /**
     * The parameter order is flags, variant, target, which differs from the field order.
     */
    public ScreenContentLambda(int changedFlags, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l2.z_2 unit = l2.z_2.a;
        Object target = this.target;
        int flags = this.changedFlags;
        int variant = this.variant;
        I.p_2 composer = (I.p_2) obj;
        Integer num = (Integer) obj2;
        // Variants 0 and 1 unbox the Integer argument and the others call getClass on it, so every
        // branch throws on a null second argument. Every branch sets bit 0 of the flags before
        // I.d_2.X.
        switch (variant) {
            case 0:
                num.intValue();
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                ((MainActivity) target).Content(I.d_2.X(flags | 1), composer);
                return unit;
            case 1:
                num.intValue();
                HomeScreensKt.HomeArtwork((HomeHeaderArtwork) target, composer, I.d_2.X(flags | 1));
                return unit;
            case 2:
                num.getClass();
                NotificationButtons.HidingNotificationsLabel((U.o_2) target, composer, I.d_2.X(flags | 1));
                return unit;
            case 3:
                num.getClass();
                BorderModifiers.border((Q.a_2) target, composer, I.d_2.X(flags | 1));
                return unit;
            default:
                num.getClass();
                GameList.gameListItem((GameRecord) target, composer, I.d_2.X(flags | 1));
                return unit;
        }
    }
}
