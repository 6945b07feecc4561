/*
 * Provides the coupon button's starting state: idle and labelled with the ordr_insertCoupon string
 * resource, with null as the ResourceString's second argument.
 */
package app.checkout.overview2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.ui.components.CampaignInfo

internal object ProgressButtonDefaults {
  val viewData: CampaignInfo = CampaignInfo.Idle(
    text = ResourceString(R.string.ordr_insertCoupon, null),
  )
}
