/*
 * Builds a resource-string banner label that takes the raw date string as its only format
 * argument.
 */
package shop.viewdata

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString

data class CyreTorBannerViewData(
  val productId: String,
  val dateString: RawString
) {
  val banner = ResourceString(stringResId = R.string.order_reopen_banner_label,
    args = listOf(dateString)
  )
}
