/*
 * Carries a coded message with a severity level and optional item arguments. Gson reads the level
 * from the lowercase names below, and the class can be passed through Android Parcels.
 * writeToParcel and CREATOR must use the same field order: the args flag and args, then code,
 * level name and message. Any change to one side must be mirrored on the other.
 */
package nl.ah.appie.dto.belbetor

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
    enum class Level {
        UNSUPPORTED,
        @JsonName("error") ERROR,
        @JsonName("alert") ALERT,
        @JsonName("info") INFO,
        @JsonName("message") MESSAGE,
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the optional args follow
        if (args == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            args.writeToParcel(dest, flags)
        }
        dest.writeString(code)
        // The level is written by its constant name, not its JSON name, so Level.valueOf on read
        // gets back the exact constant, e.g. ERROR.
        dest.writeString(level.name)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // Reads fields in the order they were written. The non-null assertions hold
                // because writeToParcel only writes non-null strings for code, level and message.
                return Message(
                    if (parcel.readInt() == 0) null else MessageArgs.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    Level.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
