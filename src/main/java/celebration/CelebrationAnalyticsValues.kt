/*
 * Parcelable holder for five analytics strings: a screen view name, a category and three labels.
 * equals, hashCode and toString are written out by hand with data-class semantics over all five
 * fields. writeToParcel and the nested creator must agree on field order, because a parcel carries
 * no field names. CREATOR is the static entry point Android uses to rebuild instances.
 */
package celebration

import android.os.Parcel
import android.os.Parcelable

class CelebrationAnalyticsValues(
    val screenView: String,
    val category: String,
    val primaryLabel: String,
    val secondaryLabel: String,
    val exitLabel: String
) : Parcelable {
    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CelebrationAnalyticsValues) {
            return false
        }
        val celebrationAnalyticsValues = other
        if (screenView != celebrationAnalyticsValues.screenView) {
            return false
        }
        if (category != celebrationAnalyticsValues.category) {
            return false
        }
        return primaryLabel == celebrationAnalyticsValues.primaryLabel &&
            secondaryLabel == celebrationAnalyticsValues.secondaryLabel &&
            exitLabel == celebrationAnalyticsValues.exitLabel
    }

    /**
     * Equals the usual 31-fold over the fields in declaration order,
     * ((((screenView*31+category)*31+primaryLabel)*31+secondaryLabel)*31)+exitLabel, which keeps
     * it consistent with equals.
     */
    override fun hashCode(): Int {
        return exitLabel.hashCode() + (
            ((screenView.hashCode() * 31 + category.hashCode()) * 31 + primaryLabel.hashCode()) * 31 +
                secondaryLabel.hashCode()
            ) * 31
    }

    override fun toString(): String {
        return "CelebrationAnalyticsValues(screenView=$screenView, category=$category, primaryLabel=$primaryLabel, secondaryLabel=$secondaryLabel, exitLabel=$exitLabel)"
    }

    /**
     * Fields are written in declaration order. createFromParcel reads them in the same order, so
     * reordering either side would silently swap field values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenView)
        dest.writeString(category)
        dest.writeString(primaryLabel)
        dest.writeString(secondaryLabel)
        dest.writeString(exitLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CelebrationAnalyticsValues> = CelebrationAnalyticsValuesCreator()
    }

    class CelebrationAnalyticsValuesCreator : Parcelable.Creator<CelebrationAnalyticsValues> {
        override fun createFromParcel(parcel: Parcel): CelebrationAnalyticsValues {
            // Each !! throws NullPointerException if the parcel holds a null string at that
            // position.
            return CelebrationAnalyticsValues(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CelebrationAnalyticsValues?> {
            return arrayOfNulls(size)
        }
    }
}
