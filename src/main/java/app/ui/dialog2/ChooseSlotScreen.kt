package app.ui.dialog2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import com.example.app.ui.button.primary.PrimaryButton
import com.example.app.ui.button.secondary.SecondaryButton
import app.ui.theme3.ThemeLocals

/**
 * The choose-slot button is primary and continue is secondary, stacked full width and separated by
 * the theme's large spacing.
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
        PrimaryButton(text = stringResource(id = R.string.choose_slot_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = onChooseSlotClick
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.large()))
        SecondaryButton(text = stringResource(id = R.string.continue_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = onContinueClicked
        )
    },
    icon = if (showIcon) R.drawable.ic_slot else null,
)
