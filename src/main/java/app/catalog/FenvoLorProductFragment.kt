/*
 * Holds one product as the adapters in this package read it from JSON. Nested data classes cover
 * availability, images and prices, and each of them has its own adapter that fills it and writes
 * it field by field.
 */
package app.catalog

import app.model4.ProductAvailabilityStatus
import app.model4.ProductIcon
import app.model4.ProductImageAngle

data class FenvoLorProductFragment(
  val availability: Availability?,
  val category: String?,
  val icons: List<ProductIcon?>?,
  val id: Int,
  val imagePack: List<ImagePack?>?,
  val priceV2: PriceV2?,
  val salesUnitSize: String?,
  val title: String?
) {
  /**
   * online is non-null, which matches the !! check in AvailabilityAdapter.
   */
  data class Availability(
    val availabilityLabel: String?,
    val online: Online
  )

  data class AvailabilityDescription(
    val description: String?
  ) {
    override fun toString(): String = "Availability1(description=$description)"
  }

  data class Discount(
    val availability: AvailabilityDescription?,
    val description: String?
  )

  data class ImagePack(
    val angle: ProductImageAngle,
    val medium: Medium?
  )

  /**
   * Keeps __typename next to the whole nested fragment value that MediumAdapter reads from the
   * same JSON object.
   */
  data class Medium(
    val __typename: String,
    val productImageRenditionFragment: ProductImageRenditionFragment
  )

  data class Now(
    val amount: Double
  )

  data class Online(
    val status: ProductAvailabilityStatus
  )

  data class PriceV2(
    val discount: Discount?,
    val now: Now?,
    val was: Was?
  )

  data class Was(
    val amount: Double
  )
}
