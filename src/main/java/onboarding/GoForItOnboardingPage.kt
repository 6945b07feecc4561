/*
 * Onboarding page that adds a fourth string resource, goForItTextResId, to its base page's title,
 * subtitle and image, and carries all four through a Parcel as plain ints.
 */
package onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class GoForItOnboardingPage(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val goForItTextResId: Int
) : OnboardingPage(titleResId, subtitleResId, imageResId) {
    companion object CREATOR : Parcelable.Creator<GoForItOnboardingPage> {
        override fun createFromParcel(parcel: Parcel): GoForItOnboardingPage =
            GoForItOnboardingPage(parcel)

        override fun newArray(size: Int): Array<GoForItOnboardingPage?> = arrayOfNulls(size)
    }

    /**
     * Reads in the same order writeToParcel writes: title, subtitle, image, go-for-it text.
     * Changing one order without the other mixes up the IDs.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(titleResId)
        writeInt(subtitleResId)
        writeInt(imageResId)
        writeInt(goForItTextResId)
    }

    override fun describeContents(): Int = 0
}
