/*
 * Secondary row action whose icon defaults to the more drawable and may be null.
 */
package app.wallet.viewdata

import com.eldevex.albertheijn.R

import action.ScreenAction
import app.label.text.UiText

data class SecondaryActionViewData(
    val title: UiText,
    val icon: Int? = R.drawable.ic_action_more,
    val onClickedAction: ScreenAction
)
