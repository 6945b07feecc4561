/*
 * Models product information made of many optional sections and carries it through an Android
 * Parcel. writeToParcel writes the fields in constructor order: a 0/1 presence flag before each
 * nullable section and a size before each list. CREATOR reads them back in exactly that order, so
 * any change to one side must be mirrored in the other. The alias getters expose the same sections
 * under other names without adding to the parceled state.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.NutriScoreGrade

/**
 * Defaults let any section be left out. The three non-null sections default to empty models,
 * featureIcons defaults to an empty list, and the rest default to null or false.
 */
data class ProductFirModel(
    val contacts: FirContactsModel? = null,
    val contentAndWeight: FirContentAndWeightModel = FirContentAndWeightModel(),
    val description: List<FirDescriptionModel>? = null,
    val extraDescription: String? = null,
    val extraInformation: FirExtraInformationModel? = null,
    val featureIcons: List<ProductFirFeatureIconModel>? = emptyList(),
    val ingredient: FirIngredientModel? = null,
    val isMedicine: Boolean = false,
    val nutriscoreType: NutriScoreGrade? = null,
    val nutritionValues: NutritionValuesModel = NutritionValuesModel(),
    val origin: OriginModel? = null,
    val preserving: PreservingModel = PreservingModel(),
    val usage: UsageModel? = null,
    val carbonDioxide: FirCo2Model? = null,
) : Parcelable {
    // The sections under the names the content updater reads them by.
    val nutriScore get() = nutriscoreType
    /**
     * Each alias is a getter over its field, so it always matches the current value and is never
     * written to the parcel.
     */
    val icons get() = description
    val highlight get() = ingredient
    val sections get() = nutritionValues
    val details get() = contentAndWeight
    val card get() = carbonDioxide
    val gridItems get() = featureIcons
    val productInfo get() = usage
    val richText get() = preserving
    val address get() = origin
    val contact get() = contacts
    val delivery get() = extraInformation

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contacts.writeToParcel(dest, flags)
        }
        // contentAndWeight, nutritionValues and preserving can't be null, so they get no presence
        // flag; the reader reads no flag before them either.
        contentAndWeight.writeToParcel(dest, flags)
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two descriptions write 1, then 2, then each description's fields. An
            // empty list writes 1 then 0, which reads back as an empty list, not null.
            dest.writeInt(description.size)
            description.forEach { it.writeToParcel(dest, flags) }
        }
        // writeString accepts null itself, so extraDescription needs no separate flag.
        dest.writeString(extraDescription)
        if (extraInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraInformation.writeToParcel(dest, flags)
        }
        if (featureIcons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(featureIcons.size)
            featureIcons.forEach { it.writeToParcel(dest, flags) }
        }
        if (ingredient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ingredient.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (isMedicine) 1 else 0)
        if (nutriscoreType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The grade is stored by its constant name and restored with valueOf, so renaming a
            // NutriScoreGrade constant makes parcels written under the old name throw
            // IllegalArgumentException on read.
            dest.writeString(nutriscoreType.name)
        }
        nutritionValues.writeToParcel(dest, flags)
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            origin.writeToParcel(dest, flags)
        }
        preserving.writeToParcel(dest, flags)
        if (usage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            usage.writeToParcel(dest, flags)
        }
        if (carbonDioxide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carbonDioxide.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFirModel> = object : Parcelable.Creator<ProductFirModel> {
            // Named arguments are still evaluated in the order they are written here, and each
            // evaluation consumes parcel data, so this argument order must match the write order
            // exactly.
            override fun createFromParcel(parcel: Parcel): ProductFirModel =
                ProductFirModel(
                    contacts = if (parcel.readInt() == 0) null else FirContactsModel.CREATOR.createFromParcel(parcel),
                    contentAndWeight = FirContentAndWeightModel.CREATOR.createFromParcel(parcel),
                    description = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A flag of 1 is always followed by the size, which sets both the list
                        // capacity and the number of items read.
                        val size = parcel.readInt()
                        val list = ArrayList<FirDescriptionModel>(size)
                        repeat(size) { list.add(FirDescriptionModel.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    extraDescription = parcel.readString(),
                    extraInformation = if (parcel.readInt() == 0) {
                        null
                    } else {
                        FirExtraInformationModel.CREATOR.createFromParcel(parcel)
                    },
                    featureIcons = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ProductFirFeatureIconModel>(size)
                        repeat(size) { list.add(ProductFirFeatureIconModel.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    ingredient = if (parcel.readInt() == 0) null else FirIngredientModel.CREATOR.createFromParcel(parcel),
                    isMedicine = parcel.readInt() != 0,
                    nutriscoreType = if (parcel.readInt() == 0) null else NutriScoreGrade.valueOf(parcel.readString()!!),
                    nutritionValues = NutritionValuesModel.CREATOR.createFromParcel(parcel),
                    origin = if (parcel.readInt() == 0) null else OriginModel.CREATOR.createFromParcel(parcel),
                    preserving = PreservingModel.CREATOR.createFromParcel(parcel),
                    usage = if (parcel.readInt() == 0) null else UsageModel.CREATOR.createFromParcel(parcel),
                    carbonDioxide = if (parcel.readInt() == 0) {
                        null
                    } else {
                        FirCo2Model.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<ProductFirModel?> = arrayOfNulls(size)
        }
    }
}
