/*
 * Draws the purchase stamps overview from the view model's state: an error indicator with retry, a
 * loading indicator until data exists, or the balance, the booklet count and the savings content.
 * Each click becomes a StampsEvent passed to viewModel.onEvent, and the screen keeps no state of
 * its own. Amounts go through euro, which fixes two decimals and a decimal comma.
 */
package app.evlenia.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks2.SavingsOverview
import app.stamps4.StampsState
import app.ui.components.ButtonVariant
import app.ui.components.LoadingIndicator
import app.ui.components.ProgressIndicator
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The purchase stamps overview: the balance (what the stamps pay out, of which interest), the
 * booklets, then the built savings content (saving goal, stamp card, the about tab with terms and
 * FAQ). Every interaction is sent to the view model as its StampsEvent.
 */
@Composable
fun StampsScreen(viewModel: DorviRelOverviewViewModel, onBack: () -> Unit) {
    val state by viewModel.viewState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        }
        val viewData = state.viewData
        // Error is checked first, so an error shows the indicator even when data exists; a Loading
        // state that still has data keeps the content and only passes isLoading on.
        when {
            // state is a delegated property, which Kotlin cannot smart-cast, hence the explicit
            // cast below.
            state is ViewState.ShowError ->
                ProgressIndicator(
                    Modifier.fillMaxSize(),
                    (state as ViewState.ShowError).errorType.errorType,
                ) { viewModel.onEvent(StampsEvent.RetryLoadingScreenContent) }
            // With neither data nor an error, only a plain loading indicator shows.
            viewData == null -> LoadingIndicator(Modifier.fillMaxSize())
            else -> OverviewContent(viewModel, viewData, isLoading = state is ViewState.Loading)
        }
    }
}

@Composable
private fun OverviewContent(viewModel: DorviRelOverviewViewModel, viewData: DorviRelBookletMviViewData, isLoading: Boolean) {
    // The whole content scrolls as one column, the savings overview included.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(euro(viewData.balance.total), style = ThemeLocals.typography.current.headlineMedium)
            // Earnings get a leading plus; the booklet line below appears only when the booklets
            // are Available, e.g. 2 full cards of 10 and 3 stamps give "2 x 10 + 3".
            Text("+ " + euro(viewData.balance.earnings), style = ThemeLocals.typography.current.bodyMedium)
            (viewData.bookletViewData as? StampsState.Available)?.let { booklets ->
                Text(
                    "${booklets.fullBookletsCount} x ${booklets.stampsPerCard} + ${booklets.stampsOnCurrentCard}",
                    style = ThemeLocals.typography.current.bodyMedium,
                )
            }
            // A balance to pay out offers the redeem screen (the view model's RedeemQRScreen effect).
            if (viewData.redeemButtonIsVisible) {
                TypedButton(ButtonVariant.PRIMARY, { viewModel.onEvent(StampsEvent.RedeemDorviRel) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.purchase_stamps_redeem_button))
                }
            }
        }
        Box(Modifier.fillMaxWidth()) {
            // Both FAQ callbacks send WebLinkActivated with the link they pass, and loading is
            // only a flag here, so the savings content stays visible while a reload runs.
            SavingsOverview(
                viewData = viewData.goal,
                isEnabled = viewData.isAutopurchaseEnabled,
                isLoading = isLoading,
                onTabClick = { viewModel.onEvent(StampsEvent.TabClick(it)) },
                onSavingGoalInteraction = { viewModel.onEvent(StampsEvent.OnSavingGoalInteraction(it)) },
                onMoreInformationCLick = { viewModel.onEvent(StampsEvent.ShowHowItWorks) },
                onConditionsClick = { viewModel.onEvent(StampsEvent.ShowTermsAndConditions) },
                onPersonalDataUsageClick = { viewModel.onEvent(StampsEvent.ShowPrivacyPolicy) },
                onShowAllFaqClick = { viewModel.onEvent(StampsEvent.WebLinkActivated(it)) },
                onFaqLinkClicked = { viewModel.onEvent(StampsEvent.WebLinkActivated(it)) },
                onViewAllTransactions = { viewModel.onEvent(StampsEvent.ShowTransactionsOverview) },
            )
        }
    }
}

/**
 * Rounds half up to two decimals and swaps the point for a comma, with no thousands grouping:
 * 12.345 gives "€ 12,35" and 1234.5 gives "€ 1234,50"; toPlainString keeps an exponent out of the
 * text.
 */
private fun euro(amount: BigDecimal): String = "€ " + amount.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',')
