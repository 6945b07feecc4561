/*
 * The single sign-in prompt with sign-in and register buttons. Progress is always hidden, at zero
 * and with empty text, because one shared object has no per-screen state.
 */
package member.viewdata

import com.eldevex.albertheijn.R

internal data object LoginViewData : BaseViewData(
    titleRes = R.string.authentication_message,
    descriptionRes = R.string.authentication_description,
    primaryButtonRes = R.string.sign_in_button_label,
    secondaryButtonRes = R.string.register_button_label,
    // No icon
    iconRes = 0,
) {
    override val showProgress: Boolean = false
    override val progress: Float = 0f
    override val progressText: String = ""
}
