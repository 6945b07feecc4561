/*
 * Holds the title and body text for an info sheet, starting from bundled resource strings and
 * replacing them with CMS texts once a resource bundle loads in the background. The fragment reads
 * uiState for display and collects actions to dismiss the sheet or open URLs.
 */
package app.brivalio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.label.text.RawString
import app.label.text.ResourceString
import app.payment.PaymentTooltipStore
import app.ui.payment.PageAction
import app.ui.payment.BrivaLioViewData
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import builder.ResourceTextFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase

class BrivaLioViewModel @Inject constructor(
    internal val prefs: PaymentTooltipStore,
    private val getOrderOverviewCmsResourceBundleUseCase: GetOrderOverviewCmsResourceBundleUseCase,
) : ViewModel() {
    /**
     * Resource strings form the initial state so the sheet has text before the CMS load finishes.
     */
    private val mutableUiState = MutableStateFlow(
        BrivaLioViewData(
            title = ResourceString(2131951788, null),
            body = ResourceString(2131951786, null),
        )
    )
    internal val uiState: StateFlow<BrivaLioViewData> = mutableUiState.asStateFlow()

    internal val mutableActions = SingleLiveEventFlow<PageAction>()
    internal val actions = mutableActions.asFlow()

    init {
        // Runs off the main thread on Dispatchers.Default and is cancelled with viewModelScope
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // Each key falls back on its own: a bundle holding only the title key yields the CMS
            // title with the resource body.
            val bundle = getOrderOverviewCmsResourceBundleUseCase.getCmsResourceBundle()
            // CMS texts replace the bundled resource strings when present
            mutableUiState.update { it.copy(
                title = bundle["thank-you-page-B2B-payment-info-title"]
                    ?.let(::RawString) ?: ResourceTextFactory.create(2131951788, "fallback", null),
                body = bundle["thank-you-page-B2B-payment-info-body"]
                    ?.let(::RawString) ?: ResourceTextFactory.create(2131951786, "fallback", null),
            ) }
        }
    }
}
