/*
 * Reacts to a tap on the disabled gift card remove control by posting a popup event whose title
 * and description come from the CMS bundle, each falling back to its own string resource when its
 * key is absent.
 */
package orderoverview

import com.eldevex.albertheijn.R
import app.checkout.overview2.OverviewAction as OrderOverviewEvent
import app.giftcard2.GiftCardPopupViewData
import app.label.text.RawString
import app.label.text.ResourceString

internal suspend fun OrderOverviewViewModel.onDisabledRemoveGiftCardClicked() {
    val cmsData = cmsResourceBundleUseCase.getCmsResourceBundle()
    eventFlow.post(
        OrderOverviewEvent.ShowGiftCardPopup(
            text = GiftCardPopupViewData(
                title = cmsData["NPL-delete-not-possible-title"]?.let { RawString(it) }
                    ?: ResourceString(R.string.gift_card_edit_disabled_popup_title),
                description = cmsData["NPL-delete-not-possible-body"]?.let { RawString(it) }
                    ?: ResourceString(R.string.gift_card_edit_disabled_popup_message),
            ),
        ),
    )
}
