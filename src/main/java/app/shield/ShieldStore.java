package app.shield;

import android.view.Menu;
import android.view.MenuItem;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import callbacks.Callback;
import dao.InsertAdapter;
import dao.SqlAdapter;
import errors.CancellationSignal2;
import functions.ClickAction;
import geometry.Bounds;
import ui.ColorDefaults;

/**
 * Holds the database and the insert and statement adapters that the shield tasks run against.
 */
public final class ShieldStore {
    /**
     * Only db and insertRecord are set here; the other four adapters stay null.
     */
    public ShieldStore(Callback owner) {
        Bounds bounds = Bounds.EMPTY;
        this.db = owner;
        this.insertRecord = bounds;
        this.deleteRecord = null;
        this.updateShield = null;
        this.updateVault = null;
        this.clearVault = null;
    }

    /**
     * Each adapter is built over the same database, with a fixed selector number for each one.
     */
    public ShieldStore(AppDatabase_Impl db) {
        this.db = db;
        this.insertRecord = new InsertAdapter(db, 7);
        this.deleteRecord = new InsertAdapter(db, 8);
        this.updateShield = new SqlAdapter(db, 20);
        this.updateVault = new SqlAdapter(db, 21);
        this.clearVault = new SqlAdapter(db, 22);
    }

    public final Object db;
    public Object insertRecord;
    public Object deleteRecord;
    public Object updateShield;
    public Object updateVault;
    public Object clearVault;

    /**
     * menuId of item supplies the item id, the title choice and the order. A result outside 0..3
     * throws CancellationSignal2 before anything is added.
     */
    public static void addMenuItem(int item, Menu menu) {
        int itemId = ColorDefaults.menuId(item);
        int option = ColorDefaults.menuId(item);
        int titleCondensedRes;
        switch (option) {
            case 0:
                titleCondensedRes = android.R.string.copy;
                break;
            case 1:
                titleCondensedRes = android.R.string.paste;
                break;
            case 2:
                titleCondensedRes = android.R.string.cut;
                break;
            case 3:
                titleCondensedRes = android.R.string.selectAll;
                break;
            default:
                throw new CancellationSignal2(0);
        }
        int order = ColorDefaults.menuId(item);
        MenuItem menuItem = menu.add(0, itemId, order, titleCondensedRes);
        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menuItem.setShowAsAction(1);
    }

    /**
     * Keeps the menu in step with menuActionData: it adds the item when data is present and the
     * item is missing, and removes it when data is null and the item exists. Otherwise the menu is
     * left unchanged.
     */
    public static void updateMenuItem(Menu menu, int id, ClickAction menuActionData) {
        if (menuActionData != null && menu.findItem(ColorDefaults.menuId(id)) == null) {
            addMenuItem(id, menu);
        } else if (menuActionData == null && menu.findItem(ColorDefaults.menuId(id)) != null) {
            menu.removeItem(ColorDefaults.menuId(id));
        }
    }
}
