/*
 * Order line for an ingredient with a quantity, parcelled as the ingredient's own fields followed
 * by the quantity.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.IngredientModel

/**
 * As a data class, equality and hashing use both shoppable and quantity.
 */
data class IngredientOrderLine(
  override val shoppable: IngredientModel,
  val quantity: Int
) : ShoppableLine<IngredientModel>(shoppable) {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "IngredientOrderLineModel(shoppable=$shoppable, quantity=$quantity)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ingredient writes itself first and IngredientModel.CREATOR reads it first, so the
        // quantity int must stay after it on both sides.
        shoppable.writeToParcel(dest, flags)
        dest.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientOrderLine> = IngredientOrderLineCreator()
    }

    class IngredientOrderLineCreator : Parcelable.Creator<IngredientOrderLine> {

        override fun createFromParcel(parcel: Parcel): IngredientOrderLine {
            val shoppable = IngredientModel.CREATOR.createFromParcel(parcel)
            val quantity = parcel.readInt()

            return IngredientOrderLine(shoppable, quantity)
        }

        override fun newArray(size: Int): Array<IngredientOrderLine?> {
            return arrayOfNulls(size)
        }
    }
}
