/*
 * Holds four optional origin strings and writes them to a Parcel as four strings, which
 * createFromParcel reads back in the same order. Any field may be null, and a null stays null
 * through parcelling and in equals.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

class OriginModel(
	val countryOfOrigin: String? = null,
	val placeOfBirth: String? = null,
	val placeOfSlaughter: String? = null,
	val placeOfRearing: String? = null,
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is OriginModel) return false

		return this.countryOfOrigin == other.countryOfOrigin && this.placeOfBirth == other.placeOfBirth && this.placeOfSlaughter == other.placeOfSlaughter && this.placeOfRearing == other.placeOfRearing
	}

	// hashCode on a nullable String is Kotlin's null-safe extension, so a null field contributes
	// 0; with all four fields null, the result is 0.
	override fun hashCode(): Int = this.countryOfOrigin.hashCode().let { it * 31 + this.placeOfBirth.hashCode() }
		.let { it * 31 + this.placeOfSlaughter.hashCode() }
		.let { it * 31 + this.placeOfRearing.hashCode() }

	override fun toString() = "FirOriginModel(countryOfOrigin=$countryOfOrigin, placeOfBirth=$placeOfBirth, placeOfSlaughter=$placeOfSlaughter, placeOfRearing=$placeOfRearing)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		out.writeString(this.countryOfOrigin)
		out.writeString(this.placeOfBirth)
		out.writeString(this.placeOfSlaughter)
		out.writeString(this.placeOfRearing)
	}

	internal companion object CREATOR : Parcelable.Creator<OriginModel>
	{

		/**
		 * readString is not forced with !!, so a null written by writeString comes back as null.
		 */
		override fun createFromParcel(`in`: Parcel): OriginModel = OriginModel(
				countryOfOrigin = `in`.readString(),
				placeOfBirth = `in`.readString(),
				placeOfSlaughter = `in`.readString(),
				placeOfRearing = `in`.readString()
																			  )

		override fun newArray(size: Int): Array<OriginModel?> = arrayOfNulls(size)

	}

}
