/*
 * Same as the activate prompt except that it uses the authentication message as its description.
 * Only progress varies, and it is shown by default.
 */
package member.viewdata

import com.eldevex.albertheijn.R

data class LoginOrActivateSeldeNexViewData(
    override val progress: Float,
    override val progressText: String,
    override val showProgress: Boolean = true,
) : BaseViewData(
    titleRes = R.string.login_or_activate_bonus_card_title,
    descriptionRes = R.string.authentication_message,
    primaryButtonRes = R.string.activate_bonus_card,
    secondaryButtonRes = R.string.related_history_view_more,
    iconRes = R.drawable.jet_ah_logo_bonus_card_white,
)
