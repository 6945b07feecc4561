package app.hilt.fragment

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

/**
 * Each tab's route is a UiText label, and TabItemData gets no second value.
 */
sealed class TransferStampsTarget(override val route: UiText) : TabItemData(route, null) {

    data object GiftStamps : TransferStampsTarget(
        route = ResourceString(stringResId = R.string.stamps_gift_friend_title, null)
    )

    data object RequestStamps : TransferStampsTarget(
        route = ResourceString(stringResId = R.string.stamps_share_to_request_title, null)
    )
}
