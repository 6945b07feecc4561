/*
 * Holds a stamp program id, a share UUID and a type, and writes them to a parcel; reading them
 * back is left to the indexed creator in the companion.
 */
package nl.ah.appie.model.stampsdigital

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import creators.IndexedParcelableCreator
import stamps.GartaTecType

@Keep
data class GartaTecModel(
    val stampProgramId: Long,
    val stampShareUuid: String,
    val type: GartaTecType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A reader must take back the long, the string and the name in this same order.
        dest.writeLong(stampProgramId)
        dest.writeString(stampShareUuid)
        // The enum travels by name, so constants of GartaTecType must keep their names.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GartaTecModel> = IndexedParcelableCreator(10)
    }
}
