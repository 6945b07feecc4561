/*
 * Lays out an optional TransactionDetails block above a full-width primary button, both inside a
 * horizontally padded column. The block appears only when stampTransferState is non-null, and the
 * button's enabled state and click handler come straight from the caller.
 */
package app.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalShapes
import app.ui.theme3.ThemeLocals
import app.dalvolor.StampTransferState
import app.ui.components.PrimaryButton as AppiePrimaryButton

@Composable
fun PrimaryButton(
    actionButtonText: String,
    stampTransferState: StampTransferState?,
    onActionButtonClicked: () -> Unit,
    actionEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .padding(horizontal = ThemeLocals.spacing.current.extraExtraLarge)
    ) {
        stampTransferState?.let { TransactionDetails(it) }
        AppiePrimaryButton(
            onClick = onActionButtonClicked,
            modifier = Modifier
                .padding(
                    top = ThemeLocals.spacing.current.medium,
                    bottom = ThemeLocals.spacing.current.extraExtraLarge
                )
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom),
            enabled = actionEnabled,
            shape = LocalShapes.current.small
        ) {
            // TextLambda sets no style of its own, so its Text takes the button typography from
            // this ProvideTextStyle.
            ProvideTextStyle(ThemeLocals.typography.current.button) {
                TextLambda(actionButtonText)
            }
        }
    }
}
