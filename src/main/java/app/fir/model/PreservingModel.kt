/*
 * Holds storage instructions and a list of UnitOfTimeLabel life spans, and moves them through a
 * Parcel. The string list goes first via writeStringList, then a count followed by each label
 * written inline. createFromParcel reads in the same order, so the string list must come before
 * the labels.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

class PreservingModel(
	val storageInstructions: List<String> = emptyList(),
	val lifeSpan: List<UnitOfTimeLabel> = emptyList<UnitOfTimeLabel>(),
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is PreservingModel) return false

		return this.storageInstructions == other.storageInstructions && this.lifeSpan == other.lifeSpan
	}

	// Multiplies the first list's hash by 31 and adds the second's, matching the two fields that
	// equals compares.
	override fun hashCode(): Int = storageInstructions.hashCode().times(31).plus(lifeSpan.hashCode())

	override fun toString() = "FirPreservingModel(storageInstructions=$storageInstructions, lifeSpan=$lifeSpan)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		out.writeStringList(this.storageInstructions)
		// Element count, then each element written directly
		out.writeInt(this.lifeSpan.size)
		for (value in this.lifeSpan) value.writeToParcel(out, flags)
	}

	internal companion object CREATOR : Parcelable.Creator<PreservingModel>
	{

		/**
		 * createStringArrayList()!! throws if the list was written as null, and the count read
		 * next sizes the label list.
		 */
		override fun createFromParcel(`in`: Parcel): PreservingModel =
			PreservingModel(storageInstructions = `in`.createStringArrayList()!!, lifeSpan = `in`.readInt().let { size ->
				ArrayList<UnitOfTimeLabel>(size).also { list -> repeat(size) { list.add(UnitOfTimeLabel.CREATOR.createFromParcel(`in`)) } }
			})

		override fun newArray(size: Int): Array<PreservingModel?> = arrayOfNulls(size)

	}

}
