/*
 * Collects label and color pairs and parcels them by hand. writeToParcel writes a marker int and
 * then the Part list. LabelListCreator, exposed as CREATOR, reads both back in the same order into
 * a fresh instance.
 */
package productdetail.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.richtext.UiTextLabel
import kotlinx.parcelize.Parcelize

class LabelList : Parcelable {

    /**
     * Public and mutable, so callers can add Parts directly; createFromParcel fills this list in
     * place because the val cannot be reassigned.
     */
    val labels: ArrayList<Part> = ArrayList()

    fun addLabel(label: UiTextLabel, colorResourceId: Int) {
        labels.add(Part(label, colorResourceId))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker goes first; the creator reads it and ignores the value.
        dest.writeInt(CREATION_INITIATED)
        dest.writeList(labels)
    }

    class LabelListCreator : Parcelable.Creator<LabelList> {
        /**
         * Reads the int and the label list that writeToParcel writes, so reads and writes on the
         * parcel stay paired.
         */
        override fun createFromParcel(parcel: Parcel): LabelList {
            return LabelList().also {
                parcel.readInt()
                parcel.readList(it.labels, Part::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<LabelList?> = arrayOfNulls(size)
    }

    /**
     * Parcelize generates Part's parcel code; addLabel never passes an image, so imageResourceId
     * stays NO_VALUE (0).
     */
    @Parcelize
    data class Part(
        val label: UiTextLabel,
        val colorResourceId: Int,
        val imageResourceId: Int = NO_VALUE
    ) : Parcelable

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LabelList> = LabelListCreator()

        private const val CREATION_INITIATED = 1
        private const val NO_VALUE = 0
    }
}
