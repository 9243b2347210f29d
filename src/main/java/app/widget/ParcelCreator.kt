@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import android.os.Parcel

/**
 * Kind 0 builds a RemoteCollectionItems, and any other kind builds a ParcelPayload.
 */
class ParcelCreator(val kind: Int) : (Parcel) -> Any  {
    override fun invoke(parcel: Parcel): Any = when (kind) {
        0 -> androidx.core.widget.RemoteViewsCompat.RemoteCollectionItems(parcel)
        else -> ParcelPayload(parcel)
    }
    companion object {
        @JvmField val FROM_PARCEL = ParcelCreator(0)
        @JvmField val FROM_PARCEL_PAYLOAD = ParcelCreator(1)
    }
}
