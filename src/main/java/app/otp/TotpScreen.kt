/*
 * Draws the one-time code redeem screen: a top bar with back and info buttons, then a body chosen
 * by the redeem state. Loading shows a spinner. An error shows a retry button, plus its text only
 * when its view data is a ContextProvider. Data hands off to Code. Code keeps a local seconds
 * counter, fed by a countdown that calls onReload when the code runs out, and reports each newly
 * selected tab through onTabShown.
 */
package app.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.utils.resources
import app.tabs3.TabRow
import app.ui.components.ContextProvider
import app.ui.components.LoadingIndicator
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import purchase.stamps.redeem.DorviRelRedeemState
import stamp.gifting.ui.renderQrCode

/**
 * The purchase stamps redeem screen: the member's one-time code, as digits or as a QR code per tab, with the seconds it stays valid; when
 * it runs out, [Screen]'s onReload asks for the next one.
 */
object TotpScreen {

    @Composable
    fun Screen(
        screenSizeProvider: ScreenSize,
        uiState: DorviRelRedeemState,
        onBackClicked: () -> Unit,
        onTabSelected: (PurchaseTab) -> Unit,
        onTabShown: (PurchaseTab) -> Unit,
        onRetryClicked: () -> Unit,
        onReload: () -> Unit,
        onFaqClicked: () -> Unit,
    ) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClicked) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                // The title is always the TOTP code tab's title, whichever tab is selected.
                Text(PurchaseTab.TOTPCode.title.resolve(resources()), Modifier.weight(1f))
                IconButton(onClick = onFaqClicked) { Icon(Icons.Filled.Info, contentDescription = null) }
            }
            when (uiState) {
                DorviRelRedeemState.Loading -> LoadingIndicator()
                is DorviRelRedeemState.Error -> Column(
                    Modifier.fillMaxWidth().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    (uiState.viewData as? ContextProvider)?.let { Text(it.getContext().resolve(resources())) }
                    Button(onClick = onRetryClicked) { Text(resources().getString(R.string.d_icon_label_retry)) }
                }
                is DorviRelRedeemState.Data -> Code(screenSizeProvider, uiState, onTabSelected, onTabShown, onReload)
            }
        }
    }

    @Composable
    private fun Code(
        screenSize: ScreenSize,
        data: DorviRelRedeemState.Data,
        onTabSelected: (PurchaseTab) -> Unit,
        onTabShown: (PurchaseTab) -> Unit,
        onReload: () -> Unit,
    ) {
        // The count starts at 0 and each countdown tick replaces it. remember keeps it across
        // recompositions, but it resets whenever Code leaves composition, for example during an
        // error state.
        var secondsLeft by remember { mutableLongStateOf(0L) }
        // Counted from the server time the code was made at; at its end the next code is asked for.
        startTotpCountdown(data.passwordData, data.serverTimeMillis, onReload) { secondsLeft = it }
        // This is keyed on the selected tab, so the callback runs on first show and then only when
        // the tab changes, not on every recomposition.
        LaunchedEffect(data.selectedTab) { onTabShown(data.selectedTab) }

        // Clicks map the index back through data.tabs, so this list's order defines both the shown
        // selection and the reported tab.
        TabRow(
            selectedTabIndex = data.tabs.indexOf(data.selectedTab),
            onTabSelected = { onTabSelected(data.tabs[it]) },
            tabs = data.tabs,
        )
        layoutForScreenSize(screenSize) {
            // The QR tab shows the QR payload; every other tab shows the padded code digits.
            if (data.selectedTab == PurchaseTab.QRCode) {
                renderQrCode(data.qrCodeDataString)
            } else {
                Text(data.passwordData.paddedCode, fontSize = 40.sp, letterSpacing = 8.sp)
            }
            Text(data.seldeNexNumber)
            // With 27 seconds left, this reads "27s".
            Text("${secondsLeft}s")
        }
    }
}
