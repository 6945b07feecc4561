/*
 * Lays out the stamp-gifting screen inside a card sized for the screen. The QR code built from the
 * redeem state's data string sits above a centred headline that asks the user to share the code. A
 * change in the password data's current state animates the QR code into place again.
 */
package stamp.gifting.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import purchase.stamps.redeem.DorviRelRedeemState
import stamp.gifting.layout.CardListItemContent

@Composable
fun renderScreen(screenSize: ScreenSize, viewState: DorviRelRedeemState.Data) {

    CardListItemContent(
        screenSize = screenSize
    ) {
        // The target state only triggers the transition; the lambda ignores it and always draws
        // the current qrCodeDataString.
        AnimatedContent(
            targetState = viewState.passwordData.currentState()
        ) { _ ->
            renderQrCode(
                dataString = viewState.qrCodeDataString
            )
        }

        // Horizontal medium padding keeps the centred headline off the card edges.
        Text(
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.spacingMedium()),
            text = stringResource(R.string.stamp_gifting_text_share_code),
            color = ThemeLocals.colors.current.primaryTextColor(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge
        )
    }
}
