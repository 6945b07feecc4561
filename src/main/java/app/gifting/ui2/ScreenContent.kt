/*
 * Lays out the redeem screen inside a scaffold sized by screenSize: the member's barcode card,
 * then a centred warning title, then the password row. The password row is wrapped in
 * AnimatedContent keyed on the current password value. Each new value animates in place of the old
 * one, drawn by the shared lambda from GiftingComposables.
 */
package app.gifting.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.otp.ScreenScaffold
import app.ui.theme3.ThemeLocals
import purchase.stamps.redeem.DorviRelRedeemState

@Composable
internal fun screenContent(screenSize: ScreenSize, viewState: DorviRelRedeemState.Data) {
    ScreenScaffold(state = screenSize) {

        app.gifting.ui2.barcodeCard(viewState.seldeNexNumber, viewState.isPremiumMember)

        Text(
            text = stringResource(R2.string.warning_title),
            modifier = Modifier.padding(
                horizontal = ThemeLocals.spacings.current.horizontalPadding,
                vertical = ThemeLocals.spacings.current.verticalPadding,
            ),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge,
        )

        AnimatedContent(
            targetState = viewState.passwordData.value,
            content = GiftingComposables.animatedContentLambda,
        )
    }
}
