/*
 * Screen data for the activate-bonus-card prompt. Every text and icon resource is fixed by
 * BaseViewData, only progress varies per instance, and progress is shown by default.
 */
package member.viewdata

import com.eldevex.albertheijn.R

data class ActivateSeldeNexViewData(
    override val progress: Float,
    override val progressText: String,
    override val showProgress: Boolean = true,
) : BaseViewData(
    titleRes = R.string.login_or_activate_bonus_card_title,
    descriptionRes = R.string.login_or_activate_bonus_card_subtitle,
    primaryButtonRes = R.string.activate_bonus_card,
    secondaryButtonRes = R.string.related_history_view_more,
    iconRes = R.drawable.jet_ah_logo_bonus_card_white,
)
