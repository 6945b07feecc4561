/*
 * Parcelable configuration for the onboarding pager, holding the page list plus the flags and
 * string resource ids that shape the toolbar and bottom buttons. writeToParcel writes the page
 * count, then each page, then seven ints. The nested creator reads them back in exactly that
 * order, so any change to one side must be mirrored in the other.
 */
package onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class OnboardingPagerConfig(
    val onboardingPages: ArrayList<OnboardingPage>,
    val hasVerticalButtonAlignment: Boolean = false,
    val toolbarCancelActionEnabled: Boolean = true,
    @StringRes val toolbarActionText: Int = -1,
    @StringRes val buttonPrimaryTextRes: Int = 2131953431,
    @StringRes val buttonSecondaryTextRes: Int = 2131953432,
    val secondaryButtonShouldShowBorder: Boolean = true,
    val showButtonDivider: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many pages to read back.
        dest.writeInt(onboardingPages.size)
        for (page in onboardingPages) {
            dest.writeParcelable(page, flags)
        }
        // Booleans are written as 1 or 0 and read back as != 0. With the defaults, the ints after
        // the pages are 0, 1, -1, the primary id, the secondary id, 1, 1.
        dest.writeInt(if (hasVerticalButtonAlignment) 1 else 0)
        dest.writeInt(if (toolbarCancelActionEnabled) 1 else 0)
        dest.writeInt(toolbarActionText)
        dest.writeInt(buttonPrimaryTextRes)
        dest.writeInt(buttonSecondaryTextRes)
        dest.writeInt(if (secondaryButtonShouldShowBorder) 1 else 0)
        dest.writeInt(if (showButtonDivider) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPagerConfig> = OnboardingPagerConfigCreator()
    }

    class OnboardingPagerConfigCreator : Parcelable.Creator<OnboardingPagerConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OnboardingPagerConfig {
            val size = parcel.readInt()
            // readParcelable may return null entries, so the list is built as nullable and cast to
            // non-null on return.
            val onboardingPages = ArrayList<OnboardingPage?>(size).apply {
                repeat(size) {
                    add(
                        parcel.readParcelable(OnboardingPagerConfig::class.java.classLoader),
                    )
                }
            }
            return OnboardingPagerConfig(
                onboardingPages = onboardingPages as ArrayList<OnboardingPage>,
                hasVerticalButtonAlignment = parcel.readInt() != 0,
                toolbarCancelActionEnabled = parcel.readInt() != 0,
                toolbarActionText = parcel.readInt(),
                buttonPrimaryTextRes = parcel.readInt(),
                buttonSecondaryTextRes = parcel.readInt(),
                secondaryButtonShouldShowBorder = parcel.readInt() != 0,
                showButtonDivider = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OnboardingPagerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
