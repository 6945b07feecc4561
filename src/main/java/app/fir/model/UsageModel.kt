/*
 * Bundles usage, dosage, safety and hazard texts with optional minimum and maximum ages and a
 * UniformIdentifier, and writes them to a Parcel in declaration order. Each nullable age gets an
 * int presence marker (0 for absent, 1 for present) before its inline UnitOfTimeLabel data. The
 * identifier is written last by its own writeToParcel. createFromParcel must mirror every write
 * step in order, so adding or reordering a field means editing both methods, along with equals,
 * hashCode and toString, which list all fifteen fields.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so a bare UsageModel() is valid: empty strings, null ages and
 * UniformIdentifier().
 */
class UsageModel(
	val showBacteriaWarningLogoPoultry: Boolean = false,
	val usageInstructions: String = "",
	val usageAgeDescription: String = "",
	val minimumUsageAge: UnitOfTimeLabel? = null,
	val maximumUsageAge: UnitOfTimeLabel? = null,
	val preparationInstructions: String = "",
	val servingSuggestions: String = "",
	val dosageRecommendation: String = "",
	val drugSideEffects: String = "",
	val usageDuringPregnancy: String = "",
	val usageDuringBreastFeeding: String = "",
	val gHSSignalWords: String = "",
	val hazardStatements: String = "",
	val precautionaryStatements: String = "",
	val uniformIdentifier: UniformIdentifier = UniformIdentifier(),
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is UsageModel) return false

		return this.showBacteriaWarningLogoPoultry == other.showBacteriaWarningLogoPoultry && this.usageInstructions == other.usageInstructions && this.usageAgeDescription == other.usageAgeDescription && this.minimumUsageAge == other.minimumUsageAge && this.maximumUsageAge == other.maximumUsageAge && this.preparationInstructions == other.preparationInstructions && this.servingSuggestions == other.servingSuggestions && this.dosageRecommendation == other.dosageRecommendation && this.drugSideEffects == other.drugSideEffects && this.usageDuringPregnancy == other.usageDuringPregnancy && this.usageDuringBreastFeeding == other.usageDuringBreastFeeding && this.gHSSignalWords == other.gHSSignalWords && this.hazardStatements == other.hazardStatements && this.precautionaryStatements == other.precautionaryStatements && this.uniformIdentifier == other.uniformIdentifier
	}

	// Boolean.hashCode gives 1231 for true and 1237 for false. Each of the other fourteen fields
	// is then folded in with the 31 multiplier, and the nullable ages use the null-safe hashCode,
	// so an absent age adds 0.
	override fun hashCode(): Int = showBacteriaWarningLogoPoultry.hashCode().let { it * 31 + this.usageInstructions.hashCode() }
		.let { it * 31 + this.usageAgeDescription.hashCode() }.let { it * 31 + this.minimumUsageAge.hashCode() }
		.let { it * 31 + this.maximumUsageAge.hashCode() }.let { it * 31 + this.preparationInstructions.hashCode() }
		.let { it * 31 + this.servingSuggestions.hashCode() }.let { it * 31 + this.dosageRecommendation.hashCode() }
		.let { it * 31 + this.drugSideEffects.hashCode() }.let { it * 31 + this.usageDuringPregnancy.hashCode() }
		.let { it * 31 + this.usageDuringBreastFeeding.hashCode() }.let { it * 31 + this.gHSSignalWords.hashCode() }
		.let { it * 31 + this.hazardStatements.hashCode() }.let { it * 31 + this.precautionaryStatements.hashCode() }
		.let { it * 31 + this.uniformIdentifier.hashCode() }

	override fun toString() =
		"FirUsageModel(showBacteriaWarningLogoPoultry=$showBacteriaWarningLogoPoultry, usageInstructions=$usageInstructions, usageAgeDescription=$usageAgeDescription, minimumUsageAge=$minimumUsageAge, maximumUsageAge=$maximumUsageAge, preparationInstructions=$preparationInstructions, servingSuggestions=$servingSuggestions, dosageRecommendation=$dosageRecommendation, drugSideEffects=$drugSideEffects, usageDuringPregnancy=$usageDuringPregnancy, usageDuringBreastFeeding=$usageDuringBreastFeeding, gHSSignalWords=$gHSSignalWords, hazardStatements=$hazardStatements, precautionaryStatements=$precautionaryStatements, uniformIdentifier=$uniformIdentifier)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		// The Boolean is stored as an int, 1 for true and 0 for false, and is read back as true
		// for any nonzero value.
		out.writeInt(this.showBacteriaWarningLogoPoultry.let { if (it) 1 else 0 })
		out.writeString(this.usageInstructions)
		out.writeString(this.usageAgeDescription)
		// Marker 0 means null and nothing else is written; marker 1 is followed by the label's own
		// fields. A null minimum age writes one int, while a set one writes 1 plus the label data.
		if (this.minimumUsageAge == null)
		{
			out.writeInt(0)
		}
		else
		{
			out.writeInt(1)
			this.minimumUsageAge.writeToParcel(out, flags)
		}
		if (this.maximumUsageAge == null)
		{
			out.writeInt(0)
		}
		else
		{
			out.writeInt(1)
			this.maximumUsageAge.writeToParcel(out, flags)
		}
		out.writeString(this.preparationInstructions)
		out.writeString(this.servingSuggestions)
		out.writeString(this.dosageRecommendation)
		out.writeString(this.drugSideEffects)
		out.writeString(this.usageDuringPregnancy)
		out.writeString(this.usageDuringBreastFeeding)
		out.writeString(this.gHSSignalWords)
		out.writeString(this.hazardStatements)
		out.writeString(this.precautionaryStatements)
		// Written last with no marker, so the reader calls UniformIdentifier.CREATOR
		// unconditionally and this field is never null after reading.
		this.uniformIdentifier.writeToParcel(out, flags)
	}

	internal companion object CREATOR : Parcelable.Creator<UsageModel>
	{

		/**
		 * Each readInt marker decides whether a UnitOfTimeLabel follows, so each marker and its
		 * label must stay in the same order as in writeToParcel. Every plain string uses !!, which
		 * throws on a null read.
		 */
		override fun createFromParcel(`in`: Parcel): UsageModel = UsageModel(
				showBacteriaWarningLogoPoultry = `in`.readInt().let { it != 0 },
				usageInstructions = `in`.readString()!!,
				usageAgeDescription = `in`.readString()!!,
				minimumUsageAge = if (`in`.readInt() == 0) null else UnitOfTimeLabel.CREATOR.createFromParcel(`in`),
				maximumUsageAge = if (`in`.readInt() == 0) null else UnitOfTimeLabel.CREATOR.createFromParcel(`in`),
				preparationInstructions = `in`.readString()!!,
				servingSuggestions = `in`.readString()!!,
				dosageRecommendation = `in`.readString()!!,
				drugSideEffects = `in`.readString()!!,
				usageDuringPregnancy = `in`.readString()!!,
				usageDuringBreastFeeding = `in`.readString()!!,
				gHSSignalWords = `in`.readString()!!,
				hazardStatements = `in`.readString()!!,
				precautionaryStatements = `in`.readString()!!,
				uniformIdentifier = UniformIdentifier.CREATOR.createFromParcel(`in`)
															   )

		override fun newArray(size: Int): Array<UsageModel?> = arrayOfNulls(size)

	}

}
