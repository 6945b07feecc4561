/*
 * Maps a loyalty program with balance into a transfer model, using null or zero when data is
 * missing.
 */
package app.stamps

import app.loyalty.LoyaltyProgramWithBalanceModel

internal fun LoyaltyProgramWithBalanceModel.toTransferStampsModel(): TransferStampsModel =
    TransferStampsModel(
        stampProgramId = program.id,
        stampImageUrl = program.content?.stamps?.stampImage?.firstOrNull()?.url,
        campaignName = program.title,
        stampsPerCard = program.content?.stamps?.stampsPerCard ?: 0,
        stampBalance = (balanceState as? LoyaltyProgramWithBalanceModel.BalanceState.Available)?.model?.balance ?: 0
    )
