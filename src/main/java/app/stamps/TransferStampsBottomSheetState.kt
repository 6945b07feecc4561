/*
 * Combines the selected tab with the view data of all three tabs into one immutable sheet state.
 */
package app.stamps

import app.hilt.fragment.TransferStampsTarget

data class TransferStampsBottomSheetState(
    val selectedTab: TransferStampsTarget,
    val transferViewData: TransferViewData,
    val requestViewData: RequestViewData,
    val giftStampsViewData: GiftStampsViewData
)
