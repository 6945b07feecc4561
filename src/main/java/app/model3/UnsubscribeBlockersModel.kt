/*
 * Lists the blockers that stand in the way of an unsubscribe and parcels them. Each blocker has a
 * member id and a reason, plus an optional description and an optional list of memberships. The
 * outer model writes the count and then has each blocker write itself inline. Its creator reads
 * the count and calls the blocker creator that many times, so both sides depend on the same
 * per-blocker layout instead of on Parcel's list helpers.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class UnsubscribeBlockersModel(
    val blockers: List<Blocker>,
) : Parcelable {

    data class Blocker(
        val memberId: Long,
        val reason: String,
        val description: String? = null,
        val memberships: List<String>? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(memberId)
            parcel.writeString(reason)
            parcel.writeString(description)
            // writeStringList accepts null, and createStringArrayList returns null for it on read.
            // A missing memberships list therefore stays distinct from an empty one.
            parcel.writeStringList(memberships)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField val CREATOR = BlockerCreator()
        }

        @Suppress("FunctionName")
        class BlockerCreator : Parcelable.Creator<Blocker> {

            override fun createFromParcel(parcel: Parcel): Blocker {
                return Blocker(
                    memberId = parcel.readLong(),
                    reason = parcel.readString()!!,
                    description = parcel.readString(),
                    memberships = parcel.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<Blocker?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many blockers follow. No per-item null
        // marker or type tag is written; each blocker's fields follow directly, in order.
        dest.writeInt(blockers.size)
        for (blocker in blockers) {
            blocker.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = UnsubscribeBlockersModelCreator()
    }

    @Suppress("FunctionName")
    class UnsubscribeBlockersModelCreator : Parcelable.Creator<UnsubscribeBlockersModel> {

        override fun createFromParcel(source: Parcel): UnsubscribeBlockersModel {
            val size = source.readInt()
            // The list is presized to the stored count, so a count of 3 reads three blockers back
            // in the order they were written. A negative count, as from a misaligned parcel, makes
            // this ArrayList constructor throw IllegalArgumentException.
            val blockers = ArrayList<Blocker>(size)
            repeat(size) { blockers.add(Blocker.CREATOR.createFromParcel(source)) }
            return UnsubscribeBlockersModel(blockers)
        }

        override fun newArray(size: Int): Array<UnsubscribeBlockersModel?> = arrayOfNulls(size)
    }
}
