/*
 * Cleanup result for a disposable effect. dispose undoes one registration chosen by kind, where
 * owner is the thing registered with and target is what was registered. Kinds 0 to 8 cover
 * lifecycle observers, a registry, host entries, an attached view, an item pool, component
 * callbacks and a pending press. Any other kind removes the target from a callback registry.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import app.activity.ActivityEffectObserver;
import app.functions.GraphicsLayerBlock;
import app.host.AttachedViewHost;
import app.interaction.InteractionSource;
import app.interaction.PressCancelEvent;
import app.interaction.PressEvent;
import app.layout.EntryHost;
import app.layout.HostEntry;
import app.layout.Registration;
import app.layout.RegistrationOwner;
import app.lifecycle.LifecycleEffectObserver;
import app.platform.ConfigurationCallbacks;
import app.platform.ResourceCallbacks;
import app.pool.ItemPool;
import app.registry.CallbackRegistry;
import app.runtime.DisposableEffectResult;
import app.runtime.MutableHolder;
import app.view.ViewHelper;
import app.view.ViewTags;

public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * owner comes before kind in the parameters and target comes after it. The types that owner
     * and target need depend on kind and are checked only by the casts in dispose.
     */
    public DisposeAction(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void dispose() {
        Object target = this.target;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) owner).getLifecycle().removeObserver((LifecycleEffectObserver) target);
                return;
            case 1:
                ((LifecycleOwner) owner).getLifecycle().removeObserver((ActivityEffectObserver) target);
                return;
            case 2:
                ((RegistrationOwner) owner).registry.unregister((Registration) target);
                return;
            case 3:
                ((EntryHost) owner).entries.remove((HostEntry) target);
                return;
            // The attach count works as a reference count. From 2, dispose leaves 1 and returns.
            // From 1, it reaches 0, and the view's listener, tag and attach-state listener are all
            // cleared.
            case 4:
                AttachedViewHost host = (AttachedViewHost) owner;
                // Detach only when the last attachment is released
                if (--host.attachCount == 0) {
                    int tagKey = ViewTags.KEY;
                    View view = (View) target;
                    ViewHelper.setListener(view, null);
                    ViewTags.set(view, (Object) null);
                    view.removeOnAttachStateChangeListener(host.attachListener);
                    return;
                }
                return;
            case 5:
                ((ItemPool) owner).items.add(target);
                return;
            case 6:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) target);
                return;
            case 7:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ResourceCallbacks) target);
                return;
            case 8:
                // Cancels a press that is still pending when the effect leaves
                MutableHolder pressHolder = (MutableHolder) owner;
                PressEvent press = (PressEvent) pressHolder.getValue();
                // With no pending press, nothing is emitted and the holder is left as it is.
                if (press != null) {
                    PressCancelEvent cancel = new PressCancelEvent(press);
                    InteractionSource interactionSource = (InteractionSource) target;
                    // A null interaction source skips the cancel event, but the holder is still
                    // cleared.
                    if (interactionSource != null) {
                        interactionSource.tryEmit(cancel);
                    }
                    pressHolder.setValue(null);
                    return;
                }
                return;
            default:
                ((CallbackRegistry) owner).callbacks.remove((GraphicsLayerBlock) target);
                return;
        }
    }
}
