/*
 * Defines the product details navigation destination with base route product_details and its
 * Parcelable arguments, a web shop id and a flag for showing the choose button;
 * PRODUCT_DETAILS_ARGS_TYPE is the shared instance.
 */
package nl.ah.appie.product.details.ui.view

import android.os.Parcel
import android.os.Parcelable
import app.design.utils.RouteDestination
import kotlin.reflect.KClass

class ProductDetailsNavType(
    argumentType: KClass<ProductDetailsNavType.ProductDetailsArgs>,
    baseRoute: String,
) : RouteDestination<ProductDetailsNavType.ProductDetailsArgs>(
    argumentType,
    baseRoute,
) {
    companion object {
        val PRODUCT_DETAILS_ARGS_TYPE = ProductDetailsNavType(ProductDetailsArgs::class, "product_details")
    }

    data class ProductDetailsArgs(
        val webShopId: Long,
        val showChooseButton: Boolean,
    ) : Parcelable {

        /**
         * Fields are written as a long and then an int, and createFromParcel must read them in
         * that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(webShopId)
            dest.writeInt(if (showChooseButton) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductDetailsArgs> {
            /**
             * The flag is read back as true for any nonzero int, matching the 1 or 0 written by
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): ProductDetailsArgs {
                return ProductDetailsArgs(
                    webShopId = parcel.readLong(),
                    showChooseButton = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ProductDetailsArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
