/*
 * Holds the texts, resource ids and flags a progress indicator needs for its loading, empty and
 * error states, and makes them Parcelable. writeToParcel and createFromParcel share one fixed
 * field order, and neither stores field names, so the two must change together. Booleans travel as
 * ints, nullable ints as a presence flag plus a value, and the state enum as its name.
 */
package evteTro.presenter

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Int fields such as emptyImageRes hold plain numbers. Only the nullable ones can be absent, and
 * createFromParcel asserts every String property that is typed as non-nullable.
 */
data class ProgressIndicatorConfig(
    val animateVisibilityChanges: Boolean,
    val emptyButtonText: String?,
    val emptyFooterText: String?,
    val emptyImageRes: Int,
    val emptyImageBackgroundRes: Int,
    val emptyLottieRes: Int,
    val emptyTitleAppearance: Int,
    val emptyText: CharSequence?,
    val emptyTitle: String?,
    val errorButtonIcon: Int?,
    val errorButtonText: String?,
    val errorImageRes: Int,
    val errorLottieRes: Int,
    val errorText: String?,
    val errorTitle: String?,
    val errorTitleAppearance: Int,
    val backendIssueErrorText: String,
    val backendIssueErrorTitle: String,
    val backendUnavailableErrorImage: Int,
    val backendUnavailableErrorTitle: String,
    val backendIssueErrorImage: Int,
    val noConnectionErrorText: String,
    val noConnectionErrorTitle: String,
    val noConnectionErrorImage: Int,
    val loadingTitle: String?,
    val previousErrorImageRes: Int?,
    val previousErrorText: String?,
    val previousErrorTitle: String?,
    val emptyImageBottomPadding: Int,
    val viewState: ProgressIndicatorState,
    val useSmallProgressIndicator: Boolean,
    val isChristmasPeriod: Boolean,
) : Parcelable {

    /**
     * Writes fields in constructor order. If a write is added, dropped or moved without the same
     * change in createFromParcel, every later read shifts and picks up the wrong value or type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Writes 1 or 0. The reader treats any non-zero int as true.
        writeInt(if (animateVisibilityChanges) 1 else 0)
        writeString(emptyButtonText)
        writeString(emptyFooterText)
        writeInt(emptyImageRes)
        writeInt(emptyImageBackgroundRes)
        writeInt(emptyLottieRes)
        writeInt(emptyTitleAppearance)
        // TextUtils.writeToParcel keeps the styling spans of a Spanned text, which writeString
        // would drop. The reader must use TextUtils.CHAR_SEQUENCE_CREATOR to match.
        TextUtils.writeToParcel(emptyText, this, flags)
        writeString(emptyTitle)
        // Nullable ints are written as a presence flag followed by the value
        if (errorButtonIcon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(errorButtonIcon)
        }
        writeString(errorButtonText)
        writeInt(errorImageRes)
        writeInt(errorLottieRes)
        writeString(errorText)
        writeString(errorTitle)
        writeInt(errorTitleAppearance)
        // These strings are non-nullable, and the reader asserts them with !!.
        writeString(backendIssueErrorText)
        writeString(backendIssueErrorTitle)
        writeInt(backendUnavailableErrorImage)
        writeString(backendUnavailableErrorTitle)
        writeInt(backendIssueErrorImage)
        writeString(noConnectionErrorText)
        writeString(noConnectionErrorTitle)
        writeInt(noConnectionErrorImage)
        writeString(loadingTitle)
        if (previousErrorImageRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(previousErrorImageRes)
        }
        writeString(previousErrorText)
        writeString(previousErrorTitle)
        writeInt(emptyImageBottomPadding)
        // Only the enum name is stored, and valueOf on read throws IllegalArgumentException if no
        // constant has that name, for example after a constant is renamed.
        writeString(viewState.name)
        writeInt(if (useSmallProgressIndicator) 1 else 0)
        writeInt(if (isChristmasPeriod) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<ProgressIndicatorConfig> {
        /**
         * Reads values in the exact order writeToParcel wrote them. For errorButtonIcon = 7 the
         * writer emits 1 then 7, so the reader sees a non-zero flag and reads 7. For null it emits
         * only 0, and the reader returns null without consuming another int.
         */
        override fun createFromParcel(parcel: Parcel): ProgressIndicatorConfig {
            return ProgressIndicatorConfig(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                ProgressIndicatorState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ProgressIndicatorConfig?> {
            return arrayOfNulls(size)
        }
    }
}
