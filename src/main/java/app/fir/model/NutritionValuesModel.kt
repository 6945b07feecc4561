/*
 * Holds a daily intake reference, a preparation state, a serving size and a list of per-nutrient
 * values, and moves them through an Android Parcel. writeToParcel writes one string, then a
 * length-prefixed list of NutritionalValueModel entries, then two more strings.
 * CREATOR.createFromParcel must read them back in exactly that order. equals and hashCode cover
 * all four fields, and the list is compared element by element.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

class NutritionValuesModel(
	val dailyIntakeValueReference: String = "",
	val preparationStateDescription: String = "",
	val servingSizeDescription: String = "",
	val nutritionalValues: List<NutritionalValueModel> = emptyList(),
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is NutritionValuesModel) return false

		return this.dailyIntakeValueReference == other.dailyIntakeValueReference && this.nutritionalValues == other.nutritionalValues && this.preparationStateDescription == other.preparationStateDescription && this.servingSizeDescription == other.servingSizeDescription
	}

	override fun hashCode(): Int = this.dailyIntakeValueReference.hashCode().let { it * 31 + this.nutritionalValues.hashCode() }.let { it * 31 + this.preparationStateDescription.hashCode() }
		.let { it * 31 + this.servingSizeDescription.hashCode() }

	override fun toString() = "FirNutritionValuesModel(dailyIntakeValueReference=$dailyIntakeValueReference, nutritionalValues=$nutritionalValues, preparationStateDescription=$preparationStateDescription, servingSizeDescription=$servingSizeDescription)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		out.writeString(this.dailyIntakeValueReference)
		// Element count, then each element written directly
		out.writeInt(this.nutritionalValues.size)
		// Elements are written inline by their own writeToParcel, so the reader must call
		// NutritionalValueModel.CREATOR exactly as many times as the count says.
		for (value in this.nutritionalValues) value.writeToParcel(out, flags)
		out.writeString(this.preparationStateDescription)
		out.writeString(this.servingSizeDescription)
	}

	internal companion object CREATOR : Parcelable.Creator<NutritionValuesModel>
	{

		/**
		 * The list is presized from the count just read; a count of 3, for example, reads three
		 * NutritionalValueModel records before the preparation string. Each readString()!! throws
		 * if the parcel yields null.
		 */
		override fun createFromParcel(`in`: Parcel): NutritionValuesModel = NutritionValuesModel(
				dailyIntakeValueReference = `in`.readString()!!,
				nutritionalValues = `in`.readInt().let { size ->
					ArrayList<NutritionalValueModel>(size).also { list -> repeat(size) { list.add(NutritionalValueModel.CREATOR.createFromParcel(`in`)) } }
				},
				preparationStateDescription = `in`.readString()!!,
				servingSizeDescription = `in`.readString()!!
																								 )

		override fun newArray(size: Int): Array<NutritionValuesModel?> = arrayOfNulls(size)

	}

}
