package app.hilt.fragment

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

/**
 * Each tab's title is a UiText label, and TabItemData gets no second value.
 */
sealed class TransferStampsTarget(override val title: UiText) : TabItemData(title, null) {

    data object GiftStamps : TransferStampsTarget(
        title = ResourceString(stringResId = R.string.stamps_gift_friend_title, null)
    )

    data object RequestStamps : TransferStampsTarget(
        title = ResourceString(stringResId = R.string.stamps_share_to_request_title, null)
    )
}
