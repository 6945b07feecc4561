/*
 * Holds a coded message with a severity level, text and optional arguments, and is Parcelable by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order (flag,
 * args, code, level, message); otherwise reads shift onto the wrong values.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Message(
    val args: MessageArgs? = null,
    val code: String = "",
    val level: Level = Level.ERROR,
    val message: String = ""
) : Parcelable {

    @Keep
    enum class Level { UNSUPPORTED, @JsonName("error") ERROR, @JsonName("alert") ALERT, @JsonName("info") INFO, @JsonName("message") MESSAGE }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 marks that args follow, 0 that they are absent
        args?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeString(code)
        // The level is stored by constant name and restored with Level.valueOf, which throws on
        // any name that is not an existing constant.
        dest.writeString(level.name)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // The flag is read first. MessageArgs must read back exactly what its writeToParcel
            // wrote, or the code, level and message read afterwards come out wrong.
            val args = if (parcel.readInt() != 0) MessageArgs.CREATOR.createFromParcel(parcel) else null
            return Message(
                args,
                parcel.readString()!!,
                Level.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}
