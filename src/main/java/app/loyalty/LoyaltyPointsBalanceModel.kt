/*
 * Parcels a program id and point balance as two ints, and CREATOR rebuilds the object through the
 * Parcel constructor.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyPointsBalanceModel(
    val programId: Int,
    val balance: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * The write order must match the constructor's read order; swapping these two lines would
     * silently exchange the id and the balance.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(programId)
        dest.writeInt(balance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyPointsBalanceModel> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyPointsBalanceModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyPointsBalanceModel?>(size)
    }
}
