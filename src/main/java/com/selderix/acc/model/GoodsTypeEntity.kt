/*
 * Models one goods entry as a mutable Kotlin data class that Android can pass between components
 * as a Parcelable, together with its coupon list and a nested display description. Serialization
 * is written by hand: each writeToParcel emits fields in a fixed order and the matching
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must be edited
 * together. Nullable numbers and nested objects are preceded by an int flag, 0 for null and 1 for
 * present, and the value follows only when the flag is 1. Nested objects are written inline
 * through their own writeToParcel and read through their own CREATOR, with no class name stored.
 */
package com.selderix.acc.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be created empty and filled in afterwards;
 * priceCurrencyCode starts as a currency symbol rather than null, while the other strings and both
 * lists start as null.
 */
data class GoodsTypeEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var goods_order: Int = 0,
    var cover_image: String? = null,
    var subject: String? = null,
    var des: String? = null,
    var price: String? = null,
    var is_show: Boolean = false,
    var is_sale: Boolean = false,
    var is_renew: Boolean = false,
    var quota: Int = 0,
    var stock: Int = 0,
    var goods_type: String? = null,
    var deliver_type: String? = null,
    var deliver_text: String? = null,
    var total_bandwidth: Int = 0,
    var node_connector: Int = 0,
    var node_speed_limit: Int = 0,
    var duration: Int = 0,
    var traffic_reset_day: Int = 0,
    var recharge_amount: String? = null,
    var member_level: Int = 0,
    var nodes: List<String>? = null,
    var coupon: List<Coupon>? = null,
    var priceCurrencyCode: String? = "￥",
    var desBean: DesBean? = null,
) : Parcelable {
    /**
     * The numeric fields default to zero but are declared nullable, so a null can still be
     * assigned and has to survive a round trip through a parcel.
     */
    data class Coupon(
        var id: Long? = 0,
        var limit: Long? = 0,
        var min_amount: Double? = 0.0,
        var discount_rate: Double? = 0.0,
        var name: String? = null,
        var updated_at: String? = null,
        var created_at: String? = null,
        var expired_at: String? = null,
    ) : Parcelable {
        /**
         * Returns 0 because none of these classes write file descriptors into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the four nullable numbers as flag plus value, then the four strings, which
         * Parcel.writeString handles null for on its own. For example id = 5 produces the ints 1
         * then the long 5, while id = null produces only a 0, with no long after it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(id!!)
            }
            if (limit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(limit!!)
            }
            if (min_amount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(min_amount!!)
            }
            if (discount_rate == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(discount_rate!!)
            }
            dest.writeString(name)
            dest.writeString(updated_at)
            dest.writeString(created_at)
            dest.writeString(expired_at)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(parcel: Parcel): Coupon {
                    // Reads each flag before deciding whether a value follows; on 0 it returns
                    // null and does not consume a long, which keeps every later field at the right
                    // position.
                    val id = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }
                    val limit = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }
                    val min_amount = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                    val discount_rate = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                    val name = parcel.readString()
                    val updated_at = parcel.readString()
                    val created_at = parcel.readString()
                    val expired_at = parcel.readString()
                    // Arguments are passed by position and must follow the order of the
                    // constructor parameters.
                    return Coupon(id,
                        limit,
                        min_amount,
                        discount_rate,
                        name,
                        updated_at,
                        created_at,
                        expired_at)
                }

                // Builds an array of the requested size with every slot null, as
                // Parcelable.Creator requires.
                override fun newArray(size: Int) = arrayOfNulls<Coupon>(size)
            }
        }
    }

    /**
     * Holds display data for a goods entry. isAveragePriceShow is a nullable Boolean, so it is
     * stored in three states rather than two.
     */
    data class DesBean(
        var name: String? = null,
        var price: String? = null,
        var isAveragePriceShow: Boolean? = false,
        var averagePrice: String? = null,
        var discount: DiscountBean? = null,
        var tips: TipsBean? = null,
    ) : Parcelable {
        data class DiscountBean(
            var coupon: String? = null,
            var isShow: Boolean = false,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the coupon text and then the flag as an int, 1 for true and 0 for false.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(coupon)
                dest.writeInt(if (isShow) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DiscountBean> =
                    object : Parcelable.Creator<DiscountBean> {
                        // Kotlin evaluates constructor arguments from left to right, so the string
                        // is read before the int, matching the write order.
                        override fun createFromParcel(parcel: Parcel) = DiscountBean(
                            parcel.readString(),
                            parcel.readInt() != 0)

                        override fun newArray(size: Int) = arrayOfNulls<DiscountBean>(size)
                    }
            }
        }

        data class TipsBean(
            var info: String? = null,
            var textColor: String? = null,
            var bgColor: String? = null,
            var isShow: Boolean = false,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes three strings and then isShow as a 1 or 0 int; createFromParcel below reads
             * them in the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(info)
                dest.writeString(textColor)
                dest.writeString(bgColor)
                dest.writeInt(if (isShow) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TipsBean> = object : Parcelable.Creator<TipsBean> {
                    override fun createFromParcel(parcel: Parcel) = TipsBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0)

                    override fun newArray(size: Int) = arrayOfNulls<TipsBean>(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(price)
            // Keeps the null state apart from false: null is written as 0, true as 1 followed by
            // 1, and false as 1 followed by 0.
            if (isAveragePriceShow == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isAveragePriceShow!!) 1 else 0)
            }
            dest.writeString(averagePrice)
            // The nested bean is written inline after its flag, so the reader has to call
            // DiscountBean.CREATOR directly instead of a generic readParcelable.
            if (discount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                discount!!.writeToParcel(dest, flags)
            }
            if (tips == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tips!!.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DesBean> = object : Parcelable.Creator<DesBean> {
                override fun createFromParcel(parcel: Parcel): DesBean {
                    val name = parcel.readString()
                    val price = parcel.readString()
                    // Reads a second int only when the first one is non-zero, which rebuilds all
                    // three states of isAveragePriceShow.
                    val isAveragePriceShow = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    }
                    val averagePrice = parcel.readString()
                    // The flags must be read in the same order as they were written: discount,
                    // then tips.
                    val discount = if (parcel.readInt() == 0) {
                        null
                    } else {
                        DiscountBean.CREATOR.createFromParcel(parcel)
                    }
                    val tips = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TipsBean.CREATOR.createFromParcel(parcel)
                    }
                    return DesBean(name, price, isAveragePriceShow, averagePrice, discount, tips)
                }

                override fun newArray(size: Int) = arrayOfNulls<DesBean>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format, and createFromParcel must read the same sequence.
     * Non-null Ints are written with no flag, and each Boolean is written as a 1 or 0 int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(created_at)
        dest.writeString(updated_at)
        dest.writeInt(id)
        dest.writeInt(goods_order)
        dest.writeString(cover_image)
        dest.writeString(subject)
        dest.writeString(des)
        dest.writeString(price)
        dest.writeInt(if (is_show) 1 else 0)
        dest.writeInt(if (is_sale) 1 else 0)
        dest.writeInt(if (is_renew) 1 else 0)
        dest.writeInt(quota)
        dest.writeInt(stock)
        dest.writeString(goods_type)
        dest.writeString(deliver_type)
        dest.writeString(deliver_text)
        dest.writeInt(total_bandwidth)
        dest.writeInt(node_connector)
        dest.writeInt(node_speed_limit)
        dest.writeInt(duration)
        dest.writeInt(traffic_reset_day)
        dest.writeString(recharge_amount)
        dest.writeInt(member_level)
        // Parcel.writeStringList accepts null and records it, so nodes needs no separate presence
        // flag.
        dest.writeStringList(nodes)
        // A list is written as a presence flag, its size, and then each coupon's fields one after
        // another. For example, two coupons give 1, 2, then the fields of the first and the
        // second. An empty list gives 1, 0 and reads back as an empty list, not as null.
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coupon!!.size)
            for (coupon in coupon!!) {
                coupon.writeToParcel(dest, flags)
            }
        }
        dest.writeString(priceCurrencyCode)
        // The description bean uses the same flag-then-inline pattern as the nested beans inside
        // DesBean.
        if (desBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            desBean!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsTypeEntity> =
            object : Parcelable.Creator<GoodsTypeEntity> {
                // Every read below mirrors one write in writeToParcel. Adding, removing or
                // reordering a field on one side only would shift every later value, and they
                // would then be decoded as the wrong type.
                override fun createFromParcel(parcel: Parcel): GoodsTypeEntity {
                    val created_at = parcel.readString()
                    val updated_at = parcel.readString()
                    val id = parcel.readInt()
                    val goods_order = parcel.readInt()
                    val cover_image = parcel.readString()
                    val subject = parcel.readString()
                    val des = parcel.readString()
                    val price = parcel.readString()
                    val is_show = parcel.readInt() != 0
                    val is_sale = parcel.readInt() != 0
                    val is_renew = parcel.readInt() != 0
                    val quota = parcel.readInt()
                    val stock = parcel.readInt()
                    val goods_type = parcel.readString()
                    val deliver_type = parcel.readString()
                    val deliver_text = parcel.readString()
                    val total_bandwidth = parcel.readInt()
                    val node_connector = parcel.readInt()
                    val node_speed_limit = parcel.readInt()
                    val duration = parcel.readInt()
                    val traffic_reset_day = parcel.readInt()
                    val recharge_amount = parcel.readString()
                    val member_level = parcel.readInt()
                    // Parcel.createStringArrayList returns null when a null list was written and a
                    // new ArrayList otherwise.
                    val nodes = parcel.createStringArrayList()
                    val couponFlag = parcel.readInt()
                    val coupon = if (couponFlag == 0) {
                        null
                    } else {
                        // The size is read only when the flag is non-zero, because writeToParcel
                        // emits no size for a null list.
                        val couponSize = parcel.readInt()
                        val couponList = ArrayList<Coupon>(couponSize)
                        for (c in 0 until couponSize) {
                            // Each coupon is rebuilt through Coupon.CREATOR, which reads exactly
                            // the fields that Coupon.writeToParcel wrote.
                            couponList.add(Coupon.CREATOR.createFromParcel(parcel))
                        }
                        couponList
                    }
                    // The currency string comes after the coupon data, so the coupon loop must
                    // read every element before this read takes place.
                    val priceCurrencyCode = parcel.readString()
                    val desBean = if (parcel.readInt() == 0) {
                        null
                    } else {
                        DesBean.CREATOR.createFromParcel(parcel)
                    }
                    // The values are passed by position in the order the primary constructor
                    // declares them, which is also the order they are read above.
                    return GoodsTypeEntity(created_at,
                        updated_at,
                        id,
                        goods_order,
                        cover_image,
                        subject,
                        des,
                        price,
                        is_show,
                        is_sale,
                        is_renew,
                        quota,
                        stock,
                        goods_type,
                        deliver_type,
                        deliver_text,
                        total_bandwidth,
                        node_connector,
                        node_speed_limit,
                        duration,
                        traffic_reset_day,
                        recharge_amount,
                        member_level,
                        nodes,
                        coupon,
                        priceCurrencyCode,
                        desBean)
                }

                // Builds an array of the requested size with every slot null, used when Android
                // unparcels arrays of goods entries.
                override fun newArray(size: Int) = arrayOfNulls<GoodsTypeEntity>(size)
            }
    }
}
