/*
 * Pairs a key string with a list of value strings and writes them to a Parcel as a string then a
 * string list, which createFromParcel reads back in that order. The nested PropertyType enum gives
 * each named property a fixed string.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

class ProductDetailPropertyModel(
	val key: String,
	val values: List<String>,
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is ProductDetailPropertyModel) return false

		return this.key == other.key && this.values == other.values
	}

	override fun hashCode(): Int = this.key.hashCode().let { it * 31 + this.values.hashCode() }

	override fun toString() = "ProductDetailPropertyModel(key=$key, values=$values)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		out.writeString(this.key)
		out.writeStringList(this.values)
	}

	// getValue returns the string passed to the constant; because the field is private, that
	// method is the only way to read it.
	enum class PropertyType(private val value: String)
	{
		PROPERTY_COUNTRY_OF_ORIGIN("da_gall_country_of_origin"),
		PROPERTY_REGION_OF_ORIGIN("da_gall_region_of_origin"),
		PROPERTY_TASTE("da_gall_taste"),
		PROPERTY_COLOUR("da_gall_colour"),
		PROPERTY_COMBINES_WITH("da_gall_combines_with"),
		PROPERTY_NUTRI_SCORE("nutriscore"),
		PROPERTY_CO_2_VALUE("np_co2_value"),
		PROPERTY_CO_2_VERIFIED("np_co2_verifd");

		fun getValue(): String
		{
			return value
		}
	}

	internal companion object CREATOR : Parcelable.Creator<ProductDetailPropertyModel>
	{

		/**
		 * Both reads use !!, so a null key or list in the parcel throws instead of producing a
		 * model.
		 */
		override fun createFromParcel(`in`: Parcel): ProductDetailPropertyModel = ProductDetailPropertyModel(key = `in`.readString()!!, values = `in`.createStringArrayList()!!)

		override fun newArray(size: Int): Array<ProductDetailPropertyModel?> = arrayOfNulls(size)

	}

}
