package app.widget

import android.os.Parcel

/**
 * Kind 0 builds an ActionButtonLambda, and any other kind builds a ParcelPayload.
 */
class ParcelCreator(val kind: Int) : (Parcel) -> Any  {
    override fun invoke(parcel: Parcel): Any = when (kind) {
        0 -> ActionButtonLambda(parcel)
        else -> ParcelPayload(parcel)
    }
    companion object {
        @JvmField val FROM_PARCEL = ParcelCreator(0)
        @JvmField val FROM_PARCEL_PAYLOAD = ParcelCreator(1)
    }
}
