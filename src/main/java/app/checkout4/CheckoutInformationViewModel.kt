/*
 * Shows a checkout information screen for the payment brand stored under "arg_type" in the saved
 * state. On creation a coroutine fetches a CMS resource bundle and replaces the Loading state with
 * Content. Each string resource is paired with the matching bundle entry, which may be null. The
 * confirm action posts a one-shot request to open the order overview step, and the analytics
 * screen view is chosen from the same brand.
 */
package app.checkout4

import com.eldevex.albertheijn.R

import app.navigation.NavigationRequest
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import app.basket.viewdata.BasketCardEmptyMarker
import app.helpers.getRequired
import app.label.text.RawString
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import checkout2.PaymentBrand
import checkoutinformation.CheckoutInformationState
import app.tracking6.EventTracker
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CheckoutInformationViewModel(
    private val getOrderOverviewCmsResourceBundleUseCase: GetOrderOverviewCmsResourceBundleUseCase,
    private val mapper: BasketCardEmptyMarker,
    private val savedStateHandle: SavedStateHandle,
    override val eventTracker: EventTracker
) : ViewModel(), ScreenViewProvider {
    /**
     * The when must cover every PaymentBrand value to compile, so a new brand needs a branch here
     * and another in init.
     */
    override val screenViewEvent: NavigationRequest
        get() = when (savedStateHandle.getRequired<PaymentBrand>("arg_type")) {
            PaymentBrand.BANCONTACT -> NavigationRequest("/bevestig-bestelling/bancontact-celebration")
        }
    /**
     * Collectors of uiState see Loading until the init coroutine has fetched the bundle and
     * emitted Content.
     */
    private val state = MutableStateFlow<CheckoutInformationState>(CheckoutInformationState.Loading)
    val uiState = state.asStateFlow()
    private val navigationEvent = SingleLiveEventFlow<CheckOutAction>()
    val navigationEvents = navigationEvent.asFlow()

    /** The confirm button: checkout goes on to the order overview, which knows this information was shown. */
    fun goToNextStep() {
        // A missing complete-content argument counts as false. The brand is read from the saved
        // state on each call rather than kept in a field.
        navigationEvent.post(
            CheckOutAction.OpenStep(
                CheckOutEvent.OrderOverview(
                    hasContentForCompleteOrder = savedStateHandle.get<Boolean>("arg_has_complete_content_for_order") ?: false,
                    informationType = savedStateHandle.getRequired<PaymentBrand>("arg_type")
                )
            )
        )
    }
    init {
        viewModelScope.launch {
            // Suspends on viewModelScope, so the fetch is cancelled when the ViewModel is cleared,
            // and the state stays Loading in the meantime.
            val cmsResourceBundle = getOrderOverviewCmsResourceBundleUseCase.getCmsResourceBundle()
            val type = savedStateHandle.getRequired<PaymentBrand>("arg_type")
            state.emit(
                when (type) {
                    PaymentBrand.BANCONTACT -> {
                        CheckoutInformationState.Content(
                            title = RawString.fromNullable(
                                R.string.bancontact_information_title,
                                cmsResourceBundle["bancontact-nudge-title"]
                            ),
                            bullets = listOf(
                                RawString.fromNullable(R.string.bancontact_bullet_1, cmsResourceBundle["bancontact-nudge-bullet-1"]),
                                RawString.fromNullable(R.string.bancontact_bullet_2, cmsResourceBundle["bancontact-nudge-bullet-2"]),
                                RawString.fromNullable(R.string.bancontact_bullet_3, cmsResourceBundle["bancontact-nudge-bullet-3"])
                            ),
                            cta = RawString.fromNullable(R.string.bancontact_information_button_title, cmsResourceBundle["bancontact-nudge-cta"])
                        )
                    }
                }
            )
        }
    }
}
