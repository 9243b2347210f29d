/*
 * Exposes RemoteViews' setters that work by method name as static functions, each passing its
 * arguments unchanged to the matching RemoteViews call. Each call records an action in rv. When
 * the views are applied, that action invokes the method named by method on the view with id
 * viewId, so method must name a setter of that view that accepts the resulting value.
 */
package app.widget

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

object RemoteViewsSetters {
    @JvmStatic fun setBlendMode(rv: RemoteViews, viewId: Int, method: String, mode: BlendMode?) = rv.setBlendMode(viewId, method, mode)
    /**
     * stringRes is a resource id that is resolved to text when the views are applied, not a
     * literal value; colorRes and dimenRes below work the same way.
     */
    @JvmStatic fun setCharSequence(rv: RemoteViews, viewId: Int, method: String, stringRes: Int) = rv.setCharSequence(viewId, method, stringRes)
    /**
     * Attr variants take a theme attribute id, which is resolved against the theme of the context
     * that applies the views.
     */
    @JvmStatic fun setCharSequenceAttr(rv: RemoteViews, viewId: Int, method: String, attr: Int) = rv.setCharSequenceAttr(viewId, method, attr)
    @JvmStatic fun setColor(rv: RemoteViews, viewId: Int, method: String, colorRes: Int) = rv.setColor(viewId, method, colorRes)
    @JvmStatic fun setColorAttr(rv: RemoteViews, viewId: Int, method: String, attr: Int) = rv.setColorAttr(viewId, method, attr)
    /**
     * notNight is used in light mode and night in dark mode, chosen when the views are applied;
     * the other pair setters keep the same argument order.
     */
    @JvmStatic fun setColorInt(rv: RemoteViews, viewId: Int, method: String, notNight: Int, night: Int) = rv.setColorInt(viewId, method, notNight, night)
    @JvmStatic fun setColorStateListRes(rv: RemoteViews, viewId: Int, method: String, colorRes: Int) = rv.setColorStateList(viewId, method, colorRes)
    @JvmStatic fun setColorStateListValue(rv: RemoteViews, viewId: Int, method: String, list: ColorStateList?) = rv.setColorStateList(viewId, method, list)
    @JvmStatic fun setColorStateListPair(rv: RemoteViews, viewId: Int, method: String, notNight: ColorStateList?, night: ColorStateList?) = rv.setColorStateList(viewId, method, notNight, night)
    @JvmStatic fun setColorStateListAttr(rv: RemoteViews, viewId: Int, method: String, attr: Int) = rv.setColorStateListAttr(viewId, method, attr)
    /**
     * unit is a TypedValue complex unit, so value 8f with COMPLEX_UNIT_DIP means 8 dp.
     */
    @JvmStatic fun setFloatDimenUnit(rv: RemoteViews, viewId: Int, method: String, value: Float, unit: Int) = rv.setFloatDimen(viewId, method, value, unit)
    @JvmStatic fun setFloatDimen(rv: RemoteViews, viewId: Int, method: String, dimenRes: Int) = rv.setFloatDimen(viewId, method, dimenRes)
    @JvmStatic fun setFloatDimenAttr(rv: RemoteViews, viewId: Int, method: String, attr: Int) = rv.setFloatDimenAttr(viewId, method, attr)
    @JvmStatic fun setIconPair(rv: RemoteViews, viewId: Int, method: String, notNight: Icon?, night: Icon?) = rv.setIcon(viewId, method, notNight, night)
    @JvmStatic fun setIntDimenUnit(rv: RemoteViews, viewId: Int, method: String, value: Float, unit: Int) = rv.setIntDimen(viewId, method, value, unit)
    @JvmStatic fun setIntDimen(rv: RemoteViews, viewId: Int, method: String, dimenRes: Int) = rv.setIntDimen(viewId, method, dimenRes)
    @JvmStatic fun setIntDimenAttr(rv: RemoteViews, viewId: Int, method: String, attr: Int) = rv.setIntDimenAttr(viewId, method, attr)
}
