/*
 * Exposes the parent lookup as a plain function value that callers can pass around; the result may
 * be null.
 */
package app.view

import android.view.ViewParent

/** Function reference to [ViewParent.getParent]. */
internal class ParentGetter {
  companion object {
    val PARENT_GETTER: (ViewParent) -> ViewParent? = ViewParent::getParent
  }
}
