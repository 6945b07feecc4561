/*
 * Builds the enrollment cancel screen in Compose. A column centers a date message and a cancel
 * headline between two equal flexible spacers, with an elevated full-width action surface pinned
 * at the bottom. The action surface reuses the shared dismiss-button content and passes its click
 * unchanged to the caller's callback.
 */
package app.enrollment

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.showDateMessage
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.blueberry.tokens.SpacingTokens

/**
 * Draws a background-colored surface with a medium shadow across the full width. Inside it, a
 * primary button fills the capped width with horizontal padding, and onClick is forwarded
 * directly.
 */
@Composable
fun enrollmentActionButton(
    onClick: () -> Unit
) {
    Surface(
        color = ThemeLocals.colors.current.background(),
        shadowElevation = SpacingTokens.spacingMedium.dp
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // the button is capped in width and centered on wide screens
            Box(
                modifier = Modifier
                    .widthIn(max = dimensionResource(R.dimen.button_max_width))
                    .align(Alignment.Center)
            ) {
                AppiePrimaryButton(
                    onClick = onClick,
                    content = ButtonComposables.buttonContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ThemeLocals.spacings.current.horizontal())
                )
            }
        }
    }
}

@Composable
fun cancelEnrollmentContent(
    onCancelEnrollment: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Both spacers have weight 1, so the leftover height splits evenly and the message and
        // headline sit in the vertical middle, while the button below takes only its own height.
        Spacer(modifier = Modifier.weight(1f))
        showDateMessage(
            modifier = Modifier
                .padding(vertical = ThemeLocals.spacings.current.large())
                .fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.digital_payment_card_activation_cancel),
            style = ThemeLocals.typography.current.headlineLarge(),
            color = ThemeLocals.colors.current.textPrimary(),
            modifier = Modifier
                .padding(top = ThemeLocals.spacings.current.medium())
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        // Placed last in the column, so the action surface stays at the bottom edge.
        enrollmentActionButton(onCancelEnrollment)
    }
}
