/*
 * Holds the delete-card screen state. It builds a Confirm state from the card in saved state and
 * from string resources, and the state stays Loading until CMS copy has loaded and replaced that
 * text. deleteCard and onMoreInfoClicked start work whose results arrive as one-shot DeleteResult
 * actions. runDeleteCard reads and writes cmsBundle, viewDataState and actionChannel, which is why
 * those are internal.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import analytics9.ProfileSettingsEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.getRequired
import app.cards.CardFlowState
import app.cards.DeleteResult
import kotlinx.coroutines.Dispatchers
import app.debitcard.tokenization.ConnectedCardsCopyLoader
import app.enummap.DeleteCardViewDataMapper
import app.tracking6.EventTracker
import app.label.text.RawString
import app.label.text.ResourceString
import app.payment.checkout.PaymentRepositoryHolder
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class DeleteCardViewModel
@Inject
constructor(
    private val getConnectedCardsCmsResourceBundleUseCase: ConnectedCardsCopyLoader,
    private val deleteCardViewDataMapper: DeleteCardViewDataMapper,
    internal val connectedCardsAnalyticsManager: ProfileSettingsEvents,
    internal val deleteDebitCardUseCase: PaymentRepositoryHolder,
    private val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // This is the fallback Confirm content. It expects CardSettingsArgs in saved state under the
    // ArgCardSettings key.
    val viewData: CardFlowState.Confirm =
        CardFlowState.Confirm(
            card =
                savedStateHandle
                    .getRequired<CardSettingsArgs>("ArgCardSettings")
                    .toDebitCardViewData(),
            title = ResourceString(R.string.delete_card),
            subtitle = ResourceString(R.string.delete_card_confirmation_subtitle),
            firstBenefit = ResourceString(R.string.delete_card_confirmation_first_benefit),
            secondBenefit = ResourceString(R.string.delete_card_confirmation_second_benefit),
            link = ResourceString(R.string.delete_card_confirmation_link),
        )

    val viewDataState: MutableStateFlow<CardFlowState> =
        MutableStateFlow(CardFlowState.Loading)
    val viewDataFlow: StateFlow<CardFlowState> = viewDataState.asStateFlow()

    internal val actionChannel = SingleLiveEventFlow<DeleteResult>()
    val actions: Flow<DeleteResult> = actionChannel.asFlow()

    // The bundle stays empty until the init load finishes, so a delete started before then falls
    // back to the default CardInUse text.
    internal var cmsBundle: Map<String, String> = emptyMap()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // A failed load yields an empty map, so every field below keeps its resource-string
            // fallback.
            cmsBundle = getConnectedCardsCmsResourceBundleUseCase.getConnectedCardsResourceBundle().getOrNull().orEmpty()

            // Each CMS key that is present replaces the matching resource text. For example, a
            // bundle with only title set changes the title and keeps the other four defaults.
            viewDataState.value =
                CardFlowState.Confirm(
                    card = viewData.card,
                    title = cmsBundle["title"]?.let { RawString(it) } ?: viewData.title,
                    subtitle = cmsBundle["subtitle"]?.let { RawString(it) } ?: viewData.subtitle,
                    firstBenefit = cmsBundle["first"]?.let { RawString(it) } ?: viewData.firstBenefit,
                    secondBenefit = cmsBundle["second"]?.let { RawString(it) } ?: viewData.secondBenefit,
                    link = cmsBundle["link"]?.let { RawString(it) } ?: viewData.link,
                )
        }
    }

    fun deleteCard() {
        // This runs on Dispatchers.Default, so runDeleteCard writes viewDataState and posts
        // actions from that dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            runDeleteCard()
        }
    }

    fun onMoreInfoClicked() {
        // The fragment handles this action by showing the payment FAQ dialog.
        actionChannel.post(DeleteResult.ShowFaqSection)
    }
}
