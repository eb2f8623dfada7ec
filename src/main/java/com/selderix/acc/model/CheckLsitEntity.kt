/*
 * Holds a page of check-in records plus daily totals and two Long timestamps, and makes both the
 * outer object and each Item0 Parcelable by hand. The parcel layout is purely positional:
 * writeToParcel and the Parcel constructors must use the same fields in the same order and with
 * the same types, or every later field is misread. The list is written as a count followed by each
 * item's fields inline, and the nullable is_win is written as a presence flag followed by a value.
 */
package com.selderix.acc.model

import android.os.Parcel
import android.os.Parcelable

data class CheckLsitEntity(
    val list: List<Item0>,
    val today_participant_count: Int = 0, //今日签到人数
    val today_total_hours: Int = 0, //今日总签到时长
    val total: Int = 0, //签到总共
    val user_next_draw_at:Long=0,
    val now_time:Long=0,
) : Parcelable {
    data class Item0(
        var id: Int = 0,
        var created_at: String? = null,//签到时间
        var descr: String? = null,//签到内容
        var is_win: Boolean? = false,//是否赢取
    ) : Parcelable {
        /**
         * Reads in writeToParcel order. The last argument consumes a flag int and reads a second
         * int only when the flag is nonzero, so 1,0 gives false, 1,1 gives true and 0 gives null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(created_at)
            parcel.writeString(descr)
            // 先写是否为空标记，非空时再写值
            val win = is_win
            // null writes a single int, which is why the reader must skip the second read in that
            // case.
            if (win == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (win) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a Parcelable's static CREATOR field, and a companion object named
         * CREATOR supplies it.
         */
        companion object CREATOR : Parcelable.Creator<Item0> {
            override fun createFromParcel(parcel: Parcel): Item0 {
                return Item0(parcel)
            }

            override fun newArray(size: Int): Array<Item0?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the count, then that many items; for example, 2 followed by two item blocks yields an
     * ArrayList of two items.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Item0>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Item0.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * The order is size, items, three ints, then two longs, matching the constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(today_participant_count)
        parcel.writeInt(today_total_hours)
        parcel.writeInt(total)
        parcel.writeLong(user_next_draw_at)
        parcel.writeLong(now_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by the framework, and by enclosing parcels, to rebuild this object through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<CheckLsitEntity> {
        override fun createFromParcel(parcel: Parcel): CheckLsitEntity {
            return CheckLsitEntity(parcel)
        }

        override fun newArray(size: Int): Array<CheckLsitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
