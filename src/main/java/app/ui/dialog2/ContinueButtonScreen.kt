/*
 * Builds the continue tab on TabContent with a stored title, an optional continue icon, then one
 * full-width button and a centered hint text below it. Tapping the button only calls
 * onContinueClicked, and nothing is remembered here.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.button2.button as PrimaryButton
import app.ui.theme3.ThemeLocals

/**
 * The hint sets its style and color itself because it sits outside TabContent's title providers,
 * and align works because actions run in ColumnScope.
 */
@Composable
fun ContinueButtonScreen(
    showIcon: Boolean,
    onContinueClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = TabContent(
    title = ContinueLambdas.continueTitle,
    modifier = modifier,
    actions = {
        PrimaryButton(label = stringResource(id = R.string.continue_screen_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = onContinueClicked
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.medium()))
        Text(
            text = stringResource(id = R.string.continue_screen_hint),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ThemeLocals.colors.current.textPrimary(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body(),
        )
    },
    icon = if (showIcon) R.drawable.ic_continue else null,
)
