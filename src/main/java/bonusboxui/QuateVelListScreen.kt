/*
 * Draws the personal offers from the view model's state, switching between a spinner, an error
 * with an optional retry, and a lazy list. A snackbar or limit dialog is laid over the list when
 * the success state asks for one. Three effects keyed on the view model collect its one-off
 * streams: activation events are kept in local state that drives ActivationDialog, premium clicks
 * open the premium fragment, and destinations open the offer sheet. Each list item goes through
 * offerOf. Items with no offer become the premium row, and statusOf supplies the text shown where
 * an offer has no button.
 */
package bonusboxui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import android.content.Context
import app.di2.AppComponent
import app.fragment.insets.FragmentInsetsListener
import app.helpers.findActivity
import app.label.text.ResourceString
import app.settings.SnackbarData
import app.settings.SnackbarHost
import dagger.hilt.internal.GeneratedComponentManagerHolder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.quatevel.state.OfferActivationState
import app.util.flow.asFlow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.label.text.UiText
import app.ui.discount.ButtonState
import quatevel.QuateVelOfferMapper.Companion.activationButton
import app.draderex.QuateVelViewModel
import app.draderex.Destination
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.hilt.internal.QuateVelOfferActivationBottomSheetFragment
import app.quatevel.state.OfferListItem
import app.quatevel.state.QuateVelException
import app.quatevel.state.RecipeState
import bonus.LargeOfferProductCardViewData
import bonus.SmallOfferProductCardViewData
import bonus6.BonusOffer
import com.eldevex.albertheijn.R

/**
 * The personal offers of the chosen week (QuateVelFragment's content): the week and how many offers are left
 * to activate, then each offer (a product or a bonus group) with its activate button while it can be
 * activated; a load that fails shows its error with a retry.
 */
@Composable
fun QuateVelListScreen(modifier: Modifier?, viewModel: QuateVelViewModel = hiltViewModel()) {
    // Recomposes whenever the view model emits a new state; the when below reads a local copy so
    // that smart casts hold.
    val state by viewModel.quateVelStateFlow.collectAsState()
    val resources = LocalContext.current.resources
    // Kept across recompositions, so a dialog stays up until it is dismissed or confirmed; it is
    // lost if the screen leaves composition.
    var activationEvent by remember { mutableStateOf<OfferActivationState?>(null) }
    // Keyed on viewModel, so the collector starts once and restarts only when another view model
    // is passed.
    LaunchedEffect(viewModel) { viewModel.offerActionEvents.asFlow().collect { activationEvent = it } }
    val context = LocalContext.current
    // The context is captured when the effect starts; while the key is unchanged, the effect keeps
    // using that first context.
    LaunchedEffect(viewModel) { viewModel.premiumPromotionClicks.asFlow().collect { openPremium(context) } }
    val view = LocalView.current
    LaunchedEffect(viewModel) { viewModel.destinations.asFlow().collect { openOfferSheet(view, it) } }
    // Called on every recomposition; with no pending event it draws nothing.
    ActivationDialog(activationEvent, onConfirm = viewModel::onActivateOfferConfirmed, onDismiss = { activationEvent = null })
    when (val current = state) {
        // The spinner fills the whole screen and ignores the passed modifier.
        RecipeState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is RecipeState.Error -> Column((modifier ?: Modifier).padding(16.dp)) {
            Text(
                stringResource(
                    if (current.errorType == QuateVelException.QuateVelNoOffersException) R.string.bonus_home_widget_no_cards
                    else R.string.bonus_common_headline_error
                )
            )
            // Retry appears only for the generic error, so the no-offers case has no button.
            if (current.errorType is QuateVelException.QuateVelGenericException) {
                Button(onClick = viewModel::refreshContent) { Text(stringResource(R.string.action_try_again)) }
            }
        }
        is RecipeState.Success -> LazyColumn((modifier ?: Modifier).fillMaxSize()) {
            item {
                Column(Modifier.padding(16.dp)) {
                    Text(current.heading.resolve(resources))
                    Text(current.subtitle.resolve(resources))
                    val counter = current.activationCounterViewData
                    // The count line appears only for the left-to-activate counter; any other
                    // counter kind adds nothing.
                    if (counter is RecipeState.Success.ActivationCounter.LeftToActivate) {
                        Text(stringResource(R.string.bonus_personal_offers_text) + " " + counter.amount)
                    }
                }
            }
            items(current.items) { item ->
                val row = offerOf(item)
                // A null from offerOf marks the premium banner item. It gets its own row and skips
                // the offer content below.
                if (row == null) {
                    PremiumPromotionRow(viewModel::onPremiumPromotionClicked, viewModel::onPremiumPromotionCloseClicked)
                    return@items
                }
                val (title, offer) = row
                // A tap anywhere on the row reports the offer, while an enabled activation button
                // handles its own click.
                Column(Modifier.clickable { viewModel.onOfferClicked(offer) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(title)
                    // The offer cards' activation button: none once active (the row's status label marks the
                    // activated offer), disabled once the week's activations are used.
                    when (val button = offer.activationButton()) {
                        // Without a button the row shows its status label; a null status shows an
                        // empty text.
                        null -> Text(statusOf(item)?.resolve(resources).orEmpty())
                        ButtonState.Loading -> CircularProgressIndicator()
                        is ButtonState.Enabled -> Button(onClick = { viewModel.onActivationClick(offer) }) { Text(button.text.resolve(resources)) }
                        is ButtonState.Disabled -> Button(onClick = {}, enabled = false) { Text(button.text.resolve(resources)) }
                    }
                }
            }
        }
    }
    (state as? RecipeState.Success)?.let { success ->
        if (success.shouldShowActivationError) {
            // Shown while the success state's flag is set; dismissing the snackbar calls
            // onActivationErrorShown on the view model.
            SnackbarHost(
                snackbar = SnackbarData.Failure(ResourceString(R.string.quatevel_activation_failed_error), R.drawable.ic_alert_2),
                onSnackBarDismissed = viewModel::onActivationErrorShown,
            )
        }
        // A limit reported through the state uses the same dialog as the activation events;
        // dismissing it calls onQuateVelCompleteEventConsumed.
        success.maxActivationsReachedViewData?.let { data ->
            LimitDialog(data.activatedOffers, data.totalOffers, viewModel::onQuateVelCompleteEventConsumed)
        }
    }
}

/** The premium promotion between the offers: the row opens the premium offer, its close button dismisses it. */
@Composable
private fun PremiumPromotionRow(onClick: () -> Unit, onClose: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.bonus_box_premium_banner_title), Modifier.weight(1f))
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}

/** Opens the premium offer (what the tab shell's openPremium opens for a member without premium). */
private fun openPremium(context: Context) {
    // Both casts throw unless the application holds a generated component that is an AppComponent.
    // If the activity is not a FragmentInsetsListener, nothing opens.
    val component = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    (context.findActivity() as? FragmentInsetsListener)
        ?.onChildFragmentAdded(component.createFragmentNavigator().createSelnoNiaFragment(true))
}

/**
 * An offer's preview opens in the offer sheet (QuateVelOfferActivationBottomSheetFragment over this screen's
 * fragment): the product's page or the bonus group's preview, with the activate button.
 */
private fun openOfferSheet(view: View, destination: Destination) {
    // Only product and bonus group destinations open a sheet; any other destination returns
    // without showing anything.
    val offer: BonusOffer = when (destination) {
        is Destination.ProductDetailDestination -> destination.product
        is Destination.AlvoVanDestination -> destination.alvoVan
        else -> return
    }
    // The offer travels under the key bonus_box_offer. findFragment throws when this compose view
    // is not inside a fragment, and the sheet goes into that fragment's child manager.
    QuateVelOfferActivationBottomSheetFragment().apply { arguments = bundleOf("bonus_box_offer" to offer) }
        .show(view.findFragment<Fragment>().childFragmentManager, "QuateVelOfferActivationBottomSheetFragment")
}

/** The title an offer row shows and the offer it activates; the premium banner row has none. */
private fun offerOf(item: OfferListItem): Pair<String, BonusOffer>? = when (item) {
    is OfferListItem.OfferProductCardListItemViewData -> when (val card = item.offerProductCardViewData) {
        is LargeOfferProductCardViewData -> card.titleViewData.text to card.originalProduct
        is SmallOfferProductCardViewData -> card.titleViewData.text to card.originalProduct
    }
    is OfferListItem.OfferAlvoVanCardListItemViewData -> item.offerAlvoVanCardViewData.originalAlvoVan.let { it.segmentDescription.orEmpty() to it }
    // The banner item is a single object, matched by equality rather than by type.
    OfferListItem.PremiumPromotionBannerListItemViewData -> null
}

/** The status label of an offer row (whether its offer is activated); the premium banner row has none. */
private fun statusOf(item: OfferListItem): UiText? = when (item) {
    is OfferListItem.OfferProductCardListItemViewData -> item.activationStatusContentDescription
    is OfferListItem.OfferAlvoVanCardListItemViewData -> item.activationStatusContentDescription
    OfferListItem.PremiumPromotionBannerListItemViewData -> null
}

/**
 * The activator's questions and notices: the activation warning asks to confirm (once, or for good), the
 * activation limits say how many offers are active out of how many.
 */
@Composable
private fun ActivationDialog(event: OfferActivationState?, onConfirm: (BonusOffer, Boolean) -> Unit, onDismiss: () -> Unit) {
    // The warning's confirm button first clears the event through onDismiss, then calls onConfirm
    // with false. MaxOffersActivated and ActiveOfferLimitReached both open the limit dialog with
    // their counts.
    when (event) {
        null -> Unit
        is OfferActivationState.ActivationWarning -> AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(R.string.bonus_personal_offers_text)) },
            confirmButton = {
                TextButton(onClick = { onDismiss(); onConfirm(event.offer, false) }) {
                    Text(stringResource(R.string.merger_a42_bonus_box_activation_activate_offer))
                }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        )
        is OfferActivationState.MaxOffersActivated -> LimitDialog(event.activatedOffers, event.totalOffers, onDismiss)
        is OfferActivationState.ActiveOfferLimitReached -> LimitDialog(event.activatedOffers, event.totalOffers, onDismiss)
    }
}

/**
 * The body string gets the counts as text, activated then total; with 3 of 5 it receives "3" and
 * "5". Both the OK button and a tap outside the dialog call onDismiss.
 */
@Composable
private fun LimitDialog(activated: Int, total: Int, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    text = { Text(stringResource(R.string.bonus_box_dialog_error_body, activated.toString(), total.toString())) },
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
)
