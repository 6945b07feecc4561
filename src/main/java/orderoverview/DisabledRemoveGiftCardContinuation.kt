package orderoverview

import app.checkout.overview2.OrderOverviewEvent
import app.giftcard2.GiftCardPopupViewData
import app.label.text.RawString

internal suspend fun OrderOverviewViewModel.onDisabledRemoveGiftCardClicked() {
    // The CMS title and body each override the local string on their own, with no need for both to
    // be present.
    val cmsData = cmsResourceBundleUseCase.getCmsResourceBundle()
    // Shown as a one-off event instead of view state, so it is not replayed from state.
    eventFlow.emit(
        OrderOverviewEvent.ShowGiftCardPopup(
            text = GiftCardPopupViewData(
                title = cmsData["NPL-delete-not-possible-title"]?.let { RawString(it) }
                    ?: stringResource { gift_card_edit_disabled_popup_title },
                message = cmsData["NPL-delete-not-possible-body"]?.let { RawString(it) }
                    ?: stringResource { gift_card_edit_disabled_popup_message },
            ),
        ),
    )
}
