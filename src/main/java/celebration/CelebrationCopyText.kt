/*
 * Parcelable holder for the five texts of a celebration: a badge, a title, a message and two
 * action labels. equals, hashCode and toString follow data-class semantics over all fields in
 * declaration order. The parcel layout is five strings in that order, written by writeToParcel and
 * read back by the nested creator, which throws on a null at any position.
 */
package celebration

import android.os.Parcel
import android.os.Parcelable

class CelebrationCopyText(
    val badge: String,
    val title: String,
    val message: String,
    val primaryAction: String,
    val secondaryAction: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CelebrationCopyText) {
            return false
        }
        val celebrationCopyText = other
        if (badge != celebrationCopyText.badge) {
            return false
        }
        if (title != celebrationCopyText.title) {
            return false
        }
        if (message != celebrationCopyText.message) {
            return false
        }
        return primaryAction == celebrationCopyText.primaryAction &&
            secondaryAction == celebrationCopyText.secondaryAction
    }

    /**
     * Folds the fields with multiplier 31 in declaration order, adding the last one unmultiplied,
     * so equal objects always share a hash.
     */
    override fun hashCode(): Int {
        return secondaryAction.hashCode() + (
            ((badge.hashCode() * 31 + title.hashCode()) * 31 + message.hashCode()) * 31 +
                primaryAction.hashCode()
            ) * 31
    }

    override fun toString(): String {
        // Produces the data-class form, for example CelebrationCopyText(badge=B, title=T,
        // message=M, primaryAction=P, secondaryAction=S).
        return "CelebrationCopyText(badge=$badge, title=" + title + ", message=" + message + ", primaryAction=" + primaryAction + ", secondaryAction=" + secondaryAction + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(badge)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(primaryAction)
        dest.writeString(secondaryAction)
    }

    class CelebrationCopyTextCreator : Parcelable.Creator<CelebrationCopyText> {
        override fun createFromParcel(parcel: Parcel): CelebrationCopyText {
            return CelebrationCopyText(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CelebrationCopyText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CelebrationCopyText> = CelebrationCopyTextCreator()
    }
}
