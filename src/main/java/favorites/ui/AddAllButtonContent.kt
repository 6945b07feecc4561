package favorites.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.ui.components.ContainedButton
import app.ui.theme3.ThemeLocals
import sharedlist.viewdata.SharedListState

/** The add-all button's content entering on a state change: it fades and grows in. */
internal val buttonContentEnter: EnterTransition = fadeIn() + scaleIn(initialScale = 0.8f)

/** The add-all button's content leaving on a state change: it fades out. */
internal val buttonContentExit: ExitTransition = fadeOut()

/**
 * The list's add-all button (AnimatedItem's body): the state's bottom pane as the button's content; a click adds the
 * products (ToggleCallback's kind 0: once, while the content shows) and swaps the content for the done check, which
 * turns back after a short pause.
 */
@Composable
internal fun AnimatedItemBody(
    viewData: SharedListState,
    modifier: Modifier,
    enabled: Boolean,
    onAddAll: () -> Unit,
) {
    val buttonViewData = (viewData as? SharedListState.Content)?.bottomPane ?: return
    val mutableState = remember {
        mutableStateOf<ButtonState>(ButtonState.ContentState(buttonViewData.text, buttonViewData.icon, buttonViewData.enabled))
    }
    ContainedButton(
        onClick = remember(mutableState, onAddAll) { ToggleCallback(mutableState, onAddAll) as () -> Unit },
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(ThemeLocals.spacing.current.medium),
        enabled = enabled,
    ) {
        PrimaryButtonContent(mutableState, buttonViewData)
    }
}

/** The button's content: its icon and text. */
@Composable
internal fun FavoriteItemRow(buttonState: ButtonState.ContentState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(id = buttonState.icon), contentDescription = null)
        buttonState.text?.let {
            Text(
                text = it.resolve(resources()),
                modifier = Modifier.padding(start = ThemeLocals.spacing.current.small),
            )
        }
    }
}

/** The done content: a check in place of the text, then [content] (the switch back). */
@Composable
internal fun DoneButtonContent(modifier: Modifier?, content: @Composable () -> Unit) {
    Icon(painter = painterResource(id = R.drawable.ic_check), contentDescription = null, modifier = modifier ?: Modifier)
    content()
}
