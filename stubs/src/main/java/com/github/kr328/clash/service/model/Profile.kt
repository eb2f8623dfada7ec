// Stand-in for the clash service library (not on Maven Central): a stored profile (a Clash YAML subscription).
package com.github.kr328.clash.service.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * Holds a profile's fields and parcels them in declaration order, with booleans as 0 or 1 and the
 * type as its ordinal; createFromParcel reads them back in that same order.
 */
data class Profile(
    val uuid: UUID,
    var name: String,
    var type: Type,
    var source: String,
    var active: Boolean,
    var interval: Long,
    var upload: Long,
    var download: Long,
    var total: Long,
    var expire: Long,
    var updatedAt: Long,
    var imported: Boolean,
    var pending: Boolean,
    var lastModified: Long,
) : Parcelable {
    enum class Type { File, Url, External }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(name)
        parcel.writeInt(type.ordinal)
        parcel.writeString(source)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(interval)
        parcel.writeLong(upload)
        parcel.writeLong(download)
        parcel.writeLong(total)
        parcel.writeLong(expire)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (imported) 1 else 0)
        parcel.writeInt(if (pending) 1 else 0)
        parcel.writeLong(lastModified)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile = Profile(
            parcel.readSerializable() as UUID, parcel.readString() ?: "", Type.values()[parcel.readInt()],
            parcel.readString() ?: "", parcel.readInt() != 0, parcel.readLong(), parcel.readLong(),
            parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readLong()
        )

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}
