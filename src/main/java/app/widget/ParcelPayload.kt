/*
 * Reads a length-prefixed byte array, a required string, then a long, in that order.
 */
package app.widget

import android.os.Parcel

class ParcelPayload(parcel: Parcel) {
    val bytes: ByteArray = ByteArray(parcel.readInt()).also { parcel.readByteArray(it) }
    val key: String = parcel.readString()!!
    val timestamp: Long = parcel.readLong()
}
