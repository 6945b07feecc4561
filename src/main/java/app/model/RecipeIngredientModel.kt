/*
 * Holds one recipe ingredient and moves it across Android Parcels. writeToParcel flattens the
 * fields in a fixed sequence, and RecipeIngredientModelCreator, exposed as CREATOR, rebuilds the
 * model by reading that same sequence back. Nested alternatives and description use their own
 * parcel logic, so both sides must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.Product2

class RecipeIngredientModelCreator : Parcelable.Creator<RecipeIngredientModel> {
    /**
     * Each read must match the type and position of the matching write in writeToParcel. Named
     * arguments are evaluated in the order written here, which keeps that sequence.
     */
    override fun createFromParcel(`in`: Parcel): RecipeIngredientModel {
        return RecipeIngredientModel(
            completeText = `in`.readString(),
            id = if (`in`.readInt() == 0) null else `in`.readLong(),
            product = `in`.readParcelable<Product2>(RecipeIngredientModel::class.java.getClassLoader()),
            productQuantity = if (`in`.readInt() == 0) null else `in`.readInt(),
            optional = `in`.readInt() != 0,
            curatedBonus = `in`.readInt() != 0,
            alternatives = `in`.readInt().let { count ->
                val list = ArrayList<AlternativeSectionModel>(count)
                var index = 0
                while (index != count) {
                    list.add(AlternativeSectionModel.CREATOR.createFromParcel(`in`))
                    index++
                }
                list
            },
            proposer = `in`.readString()!!,
            description = IngredientDescription.CREATOR.createFromParcel(`in`),
        )
    }

    override fun newArray(size: Int): Array<RecipeIngredientModel?> {
        return arrayOfNulls<RecipeIngredientModel>(size)
    }
}

data class RecipeIngredientModel(
    val completeText: String? = null,
    val id: Long? = null,
    val product: Product2? = null,
    val productQuantity: Int? = null,
    val optional: Boolean = false,
    val curatedBonus: Boolean = false,
    val alternatives: List<AlternativeSectionModel> = emptyList(),
    val proposer: String = "",
    val description: IngredientDescription = IngredientDescription(""),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(completeText)
        // Nullable primitives get a 0/1 marker so the reader knows whether a value follows.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeParcelable(product, flags)
        if (productQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productQuantity)
        }
        out.writeInt(if (optional) 1 else 0)
        out.writeInt(if (curatedBonus) 1 else 0)
        // The size comes before the items so createFromParcel knows how many sections to read.
        out.writeInt(alternatives.size)
        for (t in alternatives) {
            t.writeToParcel(out, flags)
        }
        out.writeString(proposer)
        description.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeIngredientModel> = RecipeIngredientModelCreator()
    }
}
