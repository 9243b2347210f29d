/*
 * Restart object for three item composables that share a title, text, selected flag and action.
 * Variant 0 redraws GameScreensKt.GameTeamItem and variant 1 redraws
 * ActionSheetsKt.ActionSheetTeamItem, both with a Team item. Variant 2 redraws
 * HomeScreensKt.HomeItemButton with a Q.a_2 content value. The first constructor takes the variant
 * as given, and the second fixes it at 2.
 */
package app.ui;

import com.tortanix.spoileralert.domain.Team;

public final class ItemActionDialog implements y2.e_2 {
    public final int variant;
    /**
     * Typed as Object because it holds a Team for variants 0 and 1 and a Q.a_2 for variant 2; i
     * casts it back according to the variant.
     */
    public final Object item;
    public final String title;
    public final String text;
    public final boolean selected;
    public final y2.a_2 action;
    public final int changedFlags;

    /**
     * With any variant other than 0 or 1, i takes the default branch and casts the stored Team to
     * Q.a_2.
     */
    public ItemActionDialog(Team item, String title, String text, boolean selected, y2.a_2 action, int changedFlags, int variant) {
        this.variant = variant;
        this.item = item;
        this.title = title;
        this.text = text;
        this.selected = selected;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Each branch sets bit 0 of changedFlags before I.d_2.X, so a stored 0 is passed as X(1).
        // The field is not changed.
        switch (this.variant) {
            case 0:
                I.p_2 composer = (I.p_2) obj;
                ((Integer) obj2).intValue();
                GameScreensKt.GameTeamItem((Team) this.item, this.title, this.text, this.selected, this.action, composer, I.d_2.X(this.changedFlags | 1));
                break;
            case 1:
                I.p_2 composer2 = (I.p_2) obj;
                ((Integer) obj2).intValue();
                ActionSheetsKt.ActionSheetTeamItem((Team) this.item, this.title, this.text, this.selected, this.action, composer2, I.d_2.X(this.changedFlags | 1));
                break;
            default:
                I.p_2 composer3 = (I.p_2) obj;
                ((Integer) obj2).getClass();
                // The argument order differs here: the content value comes after the action, while
                // the Team comes first in the other two branches.
                HomeScreensKt.HomeItemButton(this.title, this.text, this.selected, this.action, (Q.a_2) this.item, composer3, I.d_2.X(this.changedFlags | 1));
                break;
        }
        return l2.z_2.a;
    }

    /**
     * Fixes variant at 2, so i always takes the HomeItemButton branch for objects built by this
     * constructor.
     */
    public ItemActionDialog(String title, String text, boolean selected, y2.a_2 action, Q.a_2 content, int changedFlags) {
        this.variant = 2;
        this.title = title;
        this.text = text;
        this.selected = selected;
        this.action = action;
        this.item = content;
        this.changedFlags = changedFlags;
    }
}
