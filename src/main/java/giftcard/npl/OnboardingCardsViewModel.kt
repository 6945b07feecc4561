/*
 * Supplies state for the onboarding cards screen. It reports screen views under a fixed screen
 * name through DefaultScreenViewProvider. It builds the how-to card list once, in init. The state
 * starts as Loading but is set to Content before construction ends, so any collector of state sees
 * Content. events carries one-shot NplCardAction items, which are exposed as eventFlow.
 */
package giftcard.npl

import com.eldevex.albertheijn.R

import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import androidx.lifecycle.ViewModel
import app.npl.cards.NplCardsOnboardingHowToViewData
import app.npl.cards.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.navigation.NavigationRequest
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.tracking6.EventTracker

@HiltViewModel
internal class OnboardingCardsViewModel @Inject constructor(
    override val eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider {
    /**
     * The screenViewEvent below forwards to this delegate.
     */
    private val cardsTracker = DefaultScreenViewProvider(
        screenName = "/npl-cards-onboarding",
        eventTracker = eventTracker
    )
    override val screenViewEvent: NavigationRequest
        get() = cardsTracker.screenViewEvent

    private val mutableState = MutableStateFlow<UiState>(
        value = UiState.Loading
    )
    val state = mutableState.asStateFlow()

    val events = SingleLiveEventFlow<NplCardAction>()

    val eventFlow = events.asFlow()

    init {
        val images = listOf(
            R.drawable.ic_step_1,
            R.drawable.ic_step_2,
            R.drawable.ic_step_3,
            R.drawable.ic_step_4
        )
        val titles = listOf(
            R.string.slide_1_title,
            R.string.slide_2_title,
            R.string.slide_3_title,
            R.string.slide_4_title
        )
        val descriptions = listOf(
            R.string.slide_1_desc,
            R.string.slide_2_desc,
            R.string.slide_3_desc,
            R.string.slide_4_desc
        )
        // zip pairs entries by position and stops at the shortest list, so the three lists must
        // keep the same length and order. With four entries in each list, the first card gets
        // ic_step_1, slide_1_title and slide_1_desc, and four cards result.
        val data = images.zip(titles).zip(descriptions) { (image, title), description ->
            NplCardsOnboardingHowToViewData(
                imageResId = image,
                titleResId = title,
                subtitleResId = description
            )
        }

        mutableState.value = UiState.Content(
            howToItems = data
        )
    }
}
