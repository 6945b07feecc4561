/*
 * Screen data for the link-bonus-card prompt, with its own title, button label and vector icon.
 * Only the progress values vary, and they are shown unless turned off.
 */
package member.viewdata

import com.eldevex.albertheijn.R

data class AddSeldeNexViewData(
    override val progress: Float,
    override val progressText: String,
    override val showProgress: Boolean = true,
) : BaseViewData(
    titleRes = R.string.link_bonus_card_title,
    descriptionRes = R.string.login_or_activate_bonus_card_subtitle,
    primaryButtonRes = R.string.link_bonus_card_button_label,
    secondaryButtonRes = R.string.related_history_view_more,
    iconRes = R.drawable.jet_vector_seldenex,
)
