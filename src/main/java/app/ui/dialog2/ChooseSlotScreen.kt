/*
 * Builds the slot-choosing tab by filling TabContent with a stored title, an optional slot icon
 * and two full-width buttons stacked at the bottom with a large gap between them. Choosing a slot
 * and continuing each go to their own caller-supplied callback, and the screen itself keeps no
 * state.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.button2.button as PrimaryButton
import app.button2.ButtonLevel
import app.button2.button as SecondaryButton
import app.ui.theme3.ThemeLocals

/**
 * Both button aliases name the same button function, and only the second passes
 * ButtonLevel.Secondary, so the first uses whatever level that function defaults to.
 */
@Composable
fun ChooseSlotScreen(
    showIcon: Boolean,
    onContinueClicked: () -> Unit,
    onChooseSlotClick:() -> Unit,
    modifier: Modifier = Modifier,
) = TabContent(
    title = ChooseSlotLambdas.chooseSlotTitle,
    modifier = modifier,
    actions = {
        PrimaryButton(label = stringResource(id = R.string.choose_slot_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = onChooseSlotClick
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.large()))
        SecondaryButton(label = stringResource(id = R.string.continue_button), level = ButtonLevel.Secondary,
            modifier = Modifier.fillMaxWidth(),
            onClick = onContinueClicked
        )
    },
    icon = if (showIcon) R.drawable.ic_slot else null,
)
