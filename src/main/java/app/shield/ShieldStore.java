/*
 * Implements CaptureOwnershipDao over a Room AppDatabase_Impl. Each read binds three strings into
 * a RoomSQLiteQuery and runs it through SessionQueryTask. Each write wraps one of the prebuilt
 * adapters held in the fields in a Callable that CoroutinesRoom.execute runs inside a transaction,
 * and those Callables read the adapters back from this object. Two static helpers keep a
 * text-selection Menu in step with MenuItemOption entries and do not touch the database.
 */
package app.shield;

import android.view.Menu;
import android.view.MenuItem;
import android.os.CancellationSignal;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import dao.InsertAdapter;
import dao.SqlAdapter;
import kotlin.NoWhenBranchMatchedException;

public final class ShieldStore implements CaptureOwnershipDao {
    /**
     * Stores the Function0 as db and a zero Rect as insertRecord, leaving the other adapters null.
     * The DAO methods below cast db to AppDatabase_Impl, so they need an instance built by the
     * other constructor.
     */
    public ShieldStore(Function0 owner) {
        Rect bounds = Rect.Companion.getZero();
        this.db = owner;
        this.insertRecord = bounds;
        this.deleteRecord = null;
        this.updateShield = null;
        this.updateVault = null;
        this.clearVault = null;
    }

    /**
     * Builds one adapter per write. Insert adapter kinds 7 and 8 serve DaoDispatchCallable opcodes
     * 0 and 1. SqlAdapter kind 20 serves ShieldUpdateTask, and kinds 21 and 22 serve
     * UpdateStringsTask.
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
    /**
     * Typed as Object so either constructor can fill them; each task casts to the adapter type it
     * needs.
     */
    public Object insertRecord;
    public Object deleteRecord;
    public Object updateShield;
    public Object updateVault;
    public Object clearVault;

    /**
     * item indexes MenuItemOption.values(), and that entry supplies the id and order. Its ordinal
     * equals item, so the switch picks the system string by the same index: copy, paste, cut or
     * select all. An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static void addMenuItem(int item, Menu menu) {
        int itemId = MenuItemOption.values()[item].getId();
        int option = MenuItemOption.values()[item].ordinal();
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
                // Reached only if MenuItemOption has more than four entries and item names one
                // past the fourth.
                throw new NoWhenBranchMatchedException();
        }
        int order = MenuItemOption.values()[item].getOrder();
        MenuItem menuItem = menu.add(0, itemId, order, titleCondensedRes);
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menuItem.setShowAsAction(1);
    }

    /**
     * Adds the item when menuActionData is non-null and the menu lacks it, and removes it when
     * menuActionData is null and the menu has it. Otherwise the menu is left unchanged, so
     * repeated calls never add a duplicate.
     */
    public static void updateMenuItem(Menu menu, int id, Function0 menuActionData) {
        if (menuActionData != null && menu.findItem(MenuItemOption.values()[id].getId()) == null) {
            addMenuItem(id, menu);
        } else if (menuActionData == null && menu.findItem(MenuItemOption.values()[id].getId()) != null) {
            menu.removeItem(MenuItemOption.values()[id].getId());
        }
    }

    // The capture-ownership queries and writes (CaptureOwnershipDao) over db.

    private RoomSQLiteQuery keyQuery(String sql, String captureSessionId, String sourcePackage, String key) {
        // Acquires a pooled query sized for three arguments and binds them in order.
        // SessionQueryTask releases it after running.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 3);
        query.bindString(1, captureSessionId);
        query.bindString(2, sourcePackage);
        query.bindString(3, key);
        return query;
    }

    @Override
    public final Object findOwnership(String captureSessionId, String sourcePackage, String notificationKeyHash, Continuation continuation) {
        RoomSQLiteQuery query = keyQuery("SELECT * FROM capture_ownership WHERE captureSessionId = ? AND sourcePackage = ? AND notificationKeyHash = ?", captureSessionId, sourcePackage, notificationKeyHash);
        // Reads pass false for inTransaction. The CancellationSignal lets cancelling the coroutine
        // cancel the running query. SessionQueryTask opcode 1 yields one CaptureOwnership or null.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, false, new CancellationSignal(), new SessionQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object findConversationAlias(String captureSessionId, String sourcePackage, String aliasHash, Continuation continuation) {
        RoomSQLiteQuery query = keyQuery("SELECT * FROM capture_conversation_aliases WHERE captureSessionId = ? AND sourcePackage = ? AND aliasHash = ?", captureSessionId, sourcePackage, aliasHash);
        // Opcode 0 yields a single CaptureConversationAlias or null.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, false, new CancellationSignal(), new SessionQueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object findOwnershipsByConversation(String captureSessionId, String sourcePackage, String conversationHash, Continuation continuation) {
        RoomSQLiteQuery query = keyQuery("SELECT * FROM capture_ownership WHERE captureSessionId = ? AND sourcePackage = ? AND conversationHash = ?", captureSessionId, sourcePackage, conversationHash);
        // Opcode 2 takes SessionQueryTask's list branch, so the result is a possibly empty list of
        // every ownership row for the conversation.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, false, new CancellationSignal(), new SessionQueryTask(this, query, 2), continuation);
    }

    @Override
    public final Object updateConversationOwner(String ownerSessionId, String consentSessionIdsJson, String captureSessionId, String sourcePackage, String conversationHash, Continuation continuation) {
        // Writes pass true for inTransaction. UpdateStringsTask opcode 1 binds the five strings in
        // argument order to the updateVault adapter.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, true, new UpdateStringsTask(this, ownerSessionId, consentSessionIdsJson, captureSessionId, sourcePackage, conversationHash, 1), continuation);
    }

    @Override
    public final Object mergeConversation(String canonicalHash, String consentSessionIdsJson, String captureSessionId, String sourcePackage, String conversationHash, Continuation continuation) {
        // Opcode 0 selects the clearVault adapter; canonicalHash is bound as parameter 1 and
        // conversationHash as parameter 5.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, true, new UpdateStringsTask(this, canonicalHash, consentSessionIdsJson, captureSessionId, sourcePackage, conversationHash, 0), continuation);
    }

    @Override
    public final Object retargetConversationAliases(String canonicalHash, String captureSessionId, String sourcePackage, String conversationHash, Continuation continuation) {
        // ShieldUpdateTask binds the four strings in argument order to the updateShield adapter.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, true, new ShieldUpdateTask(this, canonicalHash, captureSessionId, sourcePackage, conversationHash), continuation);
    }

    @Override
    public final Object insertConversationAlias(CaptureConversationAlias alias, Continuation continuation) {
        // DaoDispatchCallable opcode 1 inserts the alias here, and opcode 0 inserts the ownership
        // below. Both return Unit.
        return CoroutinesRoom.execute((AppDatabase_Impl) db, true, new DaoDispatchCallable(this, 1, alias), continuation);
    }

    @Override
    public final Object insertOwnershipProxy(CaptureOwnership ownership, Continuation continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) db, true, new DaoDispatchCallable(this, 0, ownership), continuation);
    }
}
