package app.loyalty

import android.os.Parcelable
import app.image.DateRangeModel
import kotlinx.parcelize.Parcelize

/**
 * A loyalty campaign (program) as the loyalty program query maps it: its kind of saving, its periods, where it
 * stands in time, its content sections and its products.
 */
@Parcelize
data class CampaignDetails(
    val id: Int,
    val title: String,
    val type: ContentStatus,
    val savingPeriod: DateRangeModel?,
    val redeemPeriod: DateRangeModel?,
    val status: CampaignKind,
    val content: LoyaltyProgramContent?,
    val products: List<LoyaltyProgramProduct>?,
) : Parcelable {

    /** The kind of campaign, from the program's stamp card type. */
    enum class ContentStatus {
        DorviRel,
        VelsaRio,
        BelvaTra,
        ToGo,
        Unknown,
    }

    /** Where the campaign stands: before, during or after its saving and redeem periods. */
    enum class CampaignKind {
        Future,
        Active,
        FinishedAndRedeemable,
        FinishedAndFutureRedeemable,
        Finished,
        Unknown,
    }
}
