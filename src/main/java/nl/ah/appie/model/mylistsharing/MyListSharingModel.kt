/*
 * Carries a shared list's UUID and its sharing type through Android parcels. Writing is done here,
 * with the type sent as its enum name; reading is left to the indexed creator.
 */
package nl.ah.appie.model.mylistsharing

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import mylist.MyListSharingType
import creators.IndexedParcelableCreator as ParcelableCreator

@Keep
data class MyListSharingModel(
    val sharedMyListUuid: String,
    val type: MyListSharingType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sharedMyListUuid)
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyListSharingModel> = ParcelableCreator(15)
    }
}
