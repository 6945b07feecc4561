/*
 * Lays out the login/register prompt as a flat card: a small title, a description, then two
 * equal-width buttons side by side. Register is on the outlined button and login on the primary
 * one. Their labels come from the shared lambdas outlinedButtonContent and primaryButtonContent.
 */
package unnamed

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.OutlinedButton as AppieOutlinedButton
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.theme3.ThemeLocals

@Composable
fun LoginRegisterContent(onLoginClicked: () -> Unit, onRegisterClicked: () -> Unit) {

    // Card elevation is set to 0 dp, so it casts no shadow. Medium outer padding spaces it from
    // its surroundings.
    Card(
        Modifier.padding(
            ThemeLocals.spacings.current.medium
        ), elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The inner padding is large vertically and medium horizontally, and the children are
        // separated by a medium gap.
        Column(
            modifier = Modifier.padding(
                horizontal = ThemeLocals.spacings.current.medium,
                vertical = ThemeLocals.spacings.current.large,
            ),
            verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium),
        ) {
            Text(
                text = stringResource(R.string.login_register__title),
                style = ThemeLocals.typography.current.labelSmall,
            )
            Text(
                text = stringResource(R.string.login_register__description),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.small),
            ) {
                // weight(1f) on both buttons splits the row width evenly after the small gap
                // between them.
                AppieOutlinedButton(
                    onClick = onRegisterClicked,
                    modifier = Modifier.weight(1f),
                    content = outlinedButtonContent
                )
                // Login is the primary action and comes after register in the row.
                AppiePrimaryButton(
                    onClick = onLoginClicked,
                    modifier = Modifier.weight(1f),
                    content = primaryButtonContent,
                )
            }
        }
    }
}
