/*
 * Makes BonusArgs, the arguments for a bonus section screen, a Parcelable so they can be passed
 * between Android components. writeToParcel writes the five fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. The two dates are sent as Java serialized objects, not as strings.
 */
package app.evmetix

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

interface BonusArgsHolder {

    data class BonusArgs(
        val sectionName: String,
        val sectionTitle: String,
        val isEtosStyle: Boolean,
        val periodStartDate: LocalDate,
        val periodEndDate: LocalDate,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Args(sectionName=$sectionName, sectionTitle=$sectionTitle, isEtosStyle=$isEtosStyle, periodStartDate=$periodStartDate, periodEndDate=$periodEndDate)"
        }

        /**
         * The write order is the parcel's layout: two strings, then the flag as an Int, then the
         * two dates. Reordering these without making the same change in createFromParcel would put
         * values into the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(sectionName)
                writeString(sectionTitle)
                // Written as 1 or 0; the reader treats any non-zero value as true.
                writeInt(if (isEtosStyle) 1 else 0)
                writeSerializable(periodStartDate)
                writeSerializable(periodEndDate)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BonusArgs> = object : Parcelable.Creator<BonusArgs> {
                override fun createFromParcel(parcel: Parcel): BonusArgs {
                    return with(parcel) {
                        // The non-null assertions throw if a string comes back as null, which
                        // writeToParcel never produces from these non-null fields.
                        BonusArgs(
                            sectionName = readString()!!,
                            sectionTitle = readString()!!,
                            isEtosStyle = readInt() != 0,
                            periodStartDate = readSerializable() as LocalDate,
                            periodEndDate = readSerializable() as LocalDate
                        )
                    }
                }

                override fun newArray(size: Int): Array<BonusArgs?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
