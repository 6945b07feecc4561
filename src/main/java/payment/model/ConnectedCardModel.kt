/*
 * Holds one linked card and makes it Parcelable by hand: writeToParcel writes six fields in a
 * fixed order, and ConnectedCardModelCreator, reached through CREATOR, reads them back in that
 * same order, so both must change together.
 */
package payment.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

public data class ConnectedCardModel(
    val id: String,
    val issuerId: String,
    val cardArtId: String?,
    val cardAlias: String,
    val selected: Boolean,
    val createdDate: LocalDateTime,
) : Parcelable {

    // Bank logo for the known card art ids, null for any other.
    public fun getCardArtUrl(): String? {
        // Matching is exact and case-sensitive, and a null cardArtId also gives null.
        return when (cardArtId) {
            "ABN_AMRO" -> "https://static.shop.example/static/images/banks-cards/bank-logo-abn.png"
            "ING_BANK" -> "https://static.shop.example/static/images/banks-cards/bank-logo-ing-bright.png"
            "RABOBANK" -> "https://static.shop.example/static/images/banks-cards/bank-logo-rabo-bright.png"
            else -> null
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(issuerId)
        dest.writeString(cardArtId)
        dest.writeString(cardAlias)
        // Written as 1 or 0, and the creator reads any non-zero Int as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeSerializable(createdDate)
    }

    public class ConnectedCardModelCreator : Parcelable.Creator<ConnectedCardModel> {
        override fun createFromParcel(parcel: Parcel): ConnectedCardModel {
            // Only cardArtId is read as nullable, and the other strings use !!.
            return ConnectedCardModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDateTime,
            )
        }

        override fun newArray(size: Int): Array<ConnectedCardModel?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConnectedCardModel> = ConnectedCardModelCreator()
    }
}
