/*
 * Describes one row of an add-options bottom sheet as string and drawable resource ids, offers
 * four preset rows, and makes rows Parcelable by hand. writeToParcel writes the fields in a fixed
 * order and CREATOR reads them back in that same order, so the two must change together. The
 * nullable tag is sent as a presence marker followed, only when present, by its id.
 */
package app.addoptions

import com.eldevex.albertheijn.R

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class AddOptionsBottomSheetRowData(
    val titleResId: Int,
    val subtitleResId: Int,
    val tagResId: Int?,
    @DrawableRes val iconRes: Int,
) : Parcelable {

    companion object {

        /**
         * Of the four presets, only ROW_FOUR carries a tag; the other three pass null, so they
         * write only the 0 marker for it.
         */
        val ROW_ONE = AddOptionsBottomSheetRowData(
            titleResId = R.string.addoptions_recipecollection_title,
            subtitleResId = R.string.addoptions_recipecollection_message,
            tagResId = null,
            iconRes = R.drawable.ic_v2_addoptions_recipecollection,
        )

        val ROW_TWO = AddOptionsBottomSheetRowData(
            titleResId = R.string.addoptions_productlist_title,
            subtitleResId = R.string.addoptions_productlist_message,
            tagResId = null,
            iconRes = R.drawable.ic_shoplist_24dp,
        )

        val ROW_THREE = AddOptionsBottomSheetRowData(
            titleResId = R.string.addoptions_productcollection_title,
            subtitleResId = R.string.addoptions_productcollection_message,
            tagResId = null,
            iconRes = R.drawable.ic_v2_addoptions_productcollection,
        )

        val ROW_FOUR = AddOptionsBottomSheetRowData(
            titleResId = R.string.addoptions_importrecipe_title,
            subtitleResId = R.string.addoptions_importrecipe_message,
            tagResId = R.string.addoptions_importrecipe_tag,
            iconRes = R.drawable.ic_v2_addoptions_recipetag
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<AddOptionsBottomSheetRowData> {
            // Named arguments are evaluated in source order, so the reads happen as title,
            // subtitle, tag, icon, matching the write order.
            override fun createFromParcel(source: Parcel): AddOptionsBottomSheetRowData = AddOptionsBottomSheetRowData(
                titleResId = source.readInt(),
                subtitleResId = source.readInt(),
                tagResId = if (source.readInt() == 0) null else source.readInt(),
                iconRes = source.readInt(),
            )

            override fun newArray(size: Int): Array<AddOptionsBottomSheetRowData?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(titleResId)
        writeInt(subtitleResId)
        // A 0/1 presence marker precedes the optional tag
        if (tagResId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tagResId)
        }
        // The icon comes after the optional tag, so a reader that skipped the marker would read
        // the wrong int here.
        writeInt(iconRes)
    }
}
