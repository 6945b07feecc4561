/*
 * Wraps an optional Message as a Parcelable, writing it as one nested parcelable and reading it
 * back through CREATOR.
 */
package nl.ah.appie.belbetor.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import nl.ah.appie.dto.belbetor.Message

@Keep
data class MessageResponse(
    val message: Message? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
    }

    class ParcelCreator : Parcelable.Creator<MessageResponse> {
        override fun createFromParcel(parcel: Parcel) =
            MessageResponse(parcel.readParcelable(MessageResponse::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<MessageResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageResponse> = ParcelCreator()
    }
}
