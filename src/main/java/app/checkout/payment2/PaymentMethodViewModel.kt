/*
 * Drives a payment-method picker sheet. On creation it loads the payment configuration and CMS
 * texts, and it publishes through `state` either a list of methods (iDEAL, debit card, Bancontact,
 * pay at delivery) with connected cards, a bank list, or Error. User actions (confirm, bank click,
 * back, card choice, FAQ) either post one-off PaymentAction events on `eventFlow` or switch the
 * state to a bank list. Each path calls the configuration use case again rather than caching a
 * result, and a Left result becomes BankListState.Error, null or a fallback value. Screen-view
 * tracking is delegated to DefaultScreenViewProvider with a fixed path.
 */
package app.checkout.payment2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.checkout.analytics.ConfirmPaymentMethodReceipt
import app.checkout.payment.PaymentConfiguration
import app.checkout.payment.PaymentMethodType
import app.checkout.payment.PaymentMode
import app.checkout.payment.PaymentOption
import app.checkout.payment.findDctPayment
import app.checkout.payment.isPinOnly
import app.coroutine.CoroutineLauncher
import app.helpers.getRequired
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.order2.DeliveryHelper
import app.payment2.findDct
import app.payment2.findIdeal
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import builder.ResourceTextFactory
import checkout.options.PaymentOptionsMapper
import checkout.orderoverview.faq.FaqSection
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.checkout.overview.getIconRes
import app.checkout.overview.getLabel
import app.checkout.overview.getPaymentNote
import app.checkout.payment.PaymentOption.IDeal
import app.checkout.overview2.toConnectedCard
import payment.ui.PaymentAction.SetPaymentMethod
import image.source.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import order.checkout.usecases.GetPaymentConfigurationUseCase as PaymentConfigurationUseCase
import payment.model.ConnectedCardModel
import payment.model.PaymentMethod
import payment.ui.BankListState
import payment.ui.ConnectedCardState
import payment.ui.PaymentAction
import payment.ui.PaymentMethodState
import app.tracking6.EventTracker

/**
 * eventTracker feeds the screen-view delegate and the receipt tracking below. savedStateHandle is
 * read once, for the preselected method.
 */
internal class PaymentMethodViewModel(
    private val viewDataMapper: PaymentOptionsMapper,
    private val getPaymentConfigurationUseCase: PaymentConfigurationUseCase,
    private val getOrderOverviewCmsResourceBundleUseCase: GetOrderOverviewCmsResourceBundleUseCase,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    "/bevestig-bestelling/ideal/betaalmethode",
    eventTracker
) {
    /**
     * The sheet shows Loading until the coroutine started in init replaces it with a method list
     * or Error. Later calls can swap it for an iDEAL or DCT bank list.
     */
    private val _state = MutableStateFlow<BankListState>(BankListState.Loading)
    val state = _state.asStateFlow()
    /**
     * One-off actions (dismiss, set method, enroll, FAQ) go through this event flow so they are
     * not replayed as part of the rendered state.
     */
    private val _eventFlow = SingleLiveEventFlow<PaymentAction>()
    val eventFlow = _eventFlow.asFlow()
    /**
     * This is required at construction. It is the method preselected whenever init or loadData
     * builds the list, while back navigation preselects DCT or IDEAL instead.
     */
    private val selectedPaymentMethod =
        savedStateHandle.getRequired<PaymentMethod>("ArgSelectedPaymentMethod")

    init {
        _state.value = BankListState.Loading
        viewModelScope.launch(CoroutineLauncher.dispatcher) {
            loadPaymentSelectors(selectedPaymentMethod)
        }
    }

    /**
     * Back depends on the current state. From Loading, Error or the method list it dismisses. From
     * the DCT bank list it rebuilds the method list with DCT preselected. From the iDEAL bank list
     * it dismisses in direct mode and otherwise rebuilds the list with iDEAL preselected.
     */
    fun onBackPressed() {
        when (_state.value) {
            BankListState.Loading, is BankListState.Error, is BankListState.PaymentMethodsMethodState -> _eventFlow.post(PaymentAction.Dismiss)
            is BankListState.DctBanks -> viewModelScope.launch(CoroutineLauncher.dispatcher) { loadPaymentSelectors(PaymentMethod.DCT) }
            is BankListState.IDealBanks -> viewModelScope.launch(CoroutineLauncher.dispatcher) {
                // The mode check suspends on a configuration call, so it must run inside the
                // launched coroutine. A failed call counts as not direct, so the list is rebuilt.
                if (isDirectPaymentMode()) {
                    _eventFlow.post(PaymentAction.Dismiss)
                } else {
                    loadPaymentSelectors(PaymentMethod.IDEAL)
                }
            }
        }
    }

    /**
     * Replaces the state with the mapper's view of the iDEAL payment from a fresh configuration,
     * passing isB2BUser as openAsCard. The use case runs inside update's lambda, which
     * MutableStateFlow.update can run again if another writer changes the value first.
     */
    suspend fun refreshPaymentMethods(isB2BUser: Boolean) {
        _state.update {
            when (val result = getPaymentConfigurationUseCase()) {
                is Right -> viewDataMapper.toPaymentOptions(
                    paymentOptionModel = result.value.payments.findIdeal(),
                    openAsCard = isB2BUser
                )

                is Left -> BankListState.Error
            }
        }
    }

    /**
     * Same as refreshPaymentMethods but for the DCT payment, with openAsCard fixed to true. This
     * is the bank list used to connect a card when DCT is confirmed without a known card.
     */
    suspend fun refreshUiState() {
        _state.update {
            when (val result = getPaymentConfigurationUseCase()) {
                is Right -> viewDataMapper.toPaymentOptions(
                    paymentOptionModel = result.value.payments.findDct(),
                    openAsCard = true
                )

                is Left -> BankListState.Error
            }
        }
    }

    /**
     * Issuer ids are strings, so methodId is compared by its decimal text; for example, 12 matches
     * "12". The result is null on a failed call, a missing DCT payment, null issuers or no match.
     */
    suspend fun resolveMethodName(methodId: Int): String? {
        return when (val result = getPaymentConfigurationUseCase()) {
            is Right -> result.value.payments.findDct()?.issuers?.find { it.id == methodId.toString() }?.name
            is Left -> null
        }
    }

    /**
     * The result is null on a failed call, a missing DCT payment, null cards or no card with that
     * id. Callers use it both to choose between paying and enrolling and to build the payment
     * event.
     */
    suspend fun getConnectedCard(cardId: String): ConnectedCardModel? {
        return when (val result = getPaymentConfigurationUseCase()) {
            is Right -> result.value.payments.findDct()?.cards?.find { it.id == cardId }
            is Left -> null
        }
    }

    // When true, leaving the iDEAL bank list closes the screen instead of reopening the selectors.
    private suspend fun isDirectPaymentMode(): Boolean {
        return when (val result = getPaymentConfigurationUseCase()) {
            is Right -> result.value.details.mode is PaymentMode.Direct
            is Left -> false
        }
    }

    private suspend fun loadPaymentSelectors(
        selectedPaymentMethod: PaymentMethod
    ) {
        // The whole list is built inside one update, so the sheet moves straight from its previous
        // state to the finished list or Error.
        _state.update {
            when (val result = getPaymentConfigurationUseCase()) {
                is Right -> {
                    val configuration = result.value
                    // The CMS bundle maps keys to texts. Each description below falls back to a
                    // string resource when its key is absent.
                    val cmsResources = getOrderOverviewCmsResourceBundleUseCase.getCmsResourceBundle()

                    val b2bNudgeMessage = getB2BNudgeMessage(configuration, cmsResources)

                    // When the current DCT payment carries a cardId, that card becomes the
                    // reserved card and is preferred as selectedCardId.
                    val dctPayment = configuration.findDctPayment()

                    // iDEAL is listed only if the feature check passes and the configuration holds
                    // an iDEAL payment; otherwise the entry is null.
                    val idealState = when {
                        viewDataMapper.isIDealAllowedUseCase.isIdealPaymentEnabled() && configuration.payments.findIdeal() != null ->
                            PaymentMethodState.Available(
                                paymentMethod = PaymentMethod.IDEAL,
                                title = ResourceString(R.string.payment_selector_ideal),
                                description = cmsResources["payment-selector-ideal"]?.let(::RawString)
                                    ?: ResourceTextFactory.create(R.string.payment_methods_ideal_method_description, "fallback", null),
                                icons = listOf(
                                    ImageSource.Resource(R.drawable.ic_payment_method_ideal)
                                )
                            )

                        else -> null
                    }

                    // dctState is null when the configuration has no DCT payment or the rule below
                    // applies. Null entries are dropped when the methods are collected.
                    val dctState = configuration.payments.findDct()?.let { dctModel ->
                        val dctCards = dctModel.cards
                        if (!viewDataMapper.isDctEnrollmentOnCheckoutEnabledUseCase.isDctEnrollmentEligible() &&
                            dctCards.isNullOrEmpty()
                        ) {
                            // Hide the entire payment option if enrollment is off AND the user has no saved cards.
                            return@let null
                        }

                        PaymentMethodState.Available(
                            paymentMethod = PaymentMethod.DCT,
                            title = when {
                                // Null or empty cards with enrollment allowed gives the add-card
                                // title instead of the debit card title.
                                dctCards.isNullOrEmpty() -> ResourceString(R.string.payment_selector_add_card)
                                else -> ResourceString(R.string.payment_selector_dct)
                            },
                            description = cmsResources["payment-selector-dct"]?.let(::RawString)
                                ?: ResourceTextFactory.create(R.string.payment_methods_dct_method_description, "fallback", null),
                            icons = dctModel.issuers?.map { ImageSource.Url(it.logoUrl.orEmpty()) }
                                ?: emptyList()
                        )
                    }

                    val bancontactPaymentState = when {
                        viewDataMapper.isBancontactAllowedUseCase.isBancontactPaymentAvailable() ->
                            PaymentMethodState.Available(
                                paymentMethod = PaymentMethod.BANCONTACT,
                                title = ResourceString(R.string.payment_selector_bancontact),
                                description = cmsResources["payment-selector-bancontact"]?.let(::RawString)
                                    ?: ResourceTextFactory.create(R.string.payment_methods_bancontact_method_description, "fallback", null),
                                icons = listOf(
                                    ImageSource.Resource(R.drawable.ic_payment_method_bancontact)
                                )
                            )

                        else -> null
                    }

                    // Pay at delivery is shown as unavailable, not removed, only when PIN options
                    // must not be shown and the configured type is PIN.
                    val showPinUnavailable = run {
                        val payAtDeliveryType = configuration.payAtDeliveryType
                        !viewDataMapper.isPinPaymentAllowedUseCase.shouldShowPinPaymentOption() &&
                            payAtDeliveryType == PaymentMethodType.PIN
                    }

                    val payAtDeliveryState = if (showPinUnavailable) {
                        PaymentMethodState.Unavailable(
                            title = ResourceString(R.string.payment_selector_pay_at_delivery_pin_only),
                            label = ResourceString(R.string.payment_selector_pay_at_delivery_pin_selected_cannot_use_pin)
                        )
                    } else {
                        val payAtDeliveryType = configuration.payAtDeliveryType
                        val orderType = viewDataMapper.orderModeHelper.orderType
                        PaymentMethodState.Available(
                            paymentMethod = PaymentMethod.PAY_AT_DELIVERY,
                            title = payAtDeliveryType.getPaymentNote(orderType),
                            description = when {
                                // Pickup with PIN is tested before the general PIN branch, so it
                                // gets the pickup-specific description.
                                DeliveryHelper.isPickup(orderType) && payAtDeliveryType == PaymentMethodType.PIN -> ResourceString(
                                    R.string.payment_methods_pay_at_pick_up_method_description_pin
                                )

                                // Any other PIN type takes this branch, so the description
                                // comes from the CMS or the PIN string resource.
                                payAtDeliveryType == PaymentMethodType.PIN -> cmsResources["payment-selector-pin"]?.let(::RawString)
                                    ?: ResourceTextFactory.create(R.string.payment_methods_pay_with_pin_method_description, "fallback", null)

                                else -> payAtDeliveryType.getLabel()
                            },
                            icons = listOf(
                                ImageSource.Resource(
                                    payAtDeliveryType.getIconRes()
                                )
                            )
                        )
                    }

                    // This order is the display order. payAtDeliveryState is non-null in both
                    // branches, so the list holds at least one entry.
                    val methods = listOfNotNull(idealState, dctState, bancontactPaymentState, payAtDeliveryState)

                    // The card list is read again from the configuration, with null treated as
                    // empty.
                    val dctCards = configuration.payments.findDct()?.cards
                        ?: emptyList()
                    // One card gives Default, regardless of any reservation. Several cards give a
                    // single ActiveReservation when one matches dctPayment's cardId, and otherwise
                    // one Choice per card; no cards gives an empty list. For example, cards A and
                    // B with B reserved give [ActiveReservation(B)], and with none reserved give
                    // [Choice(A), Choice(B)].
                    val connectedCards = when {
                        dctCards.size == 1 -> listOf(
                            ConnectedCardState.Default(dctCards.last().toConnectedCard())
                        )
                        else -> {
                            val preselectedCard = dctCards.firstOrNull { it.id == dctPayment?.cardId }
                            when {
                                preselectedCard != null -> {
                                    listOf(
                                        ConnectedCardState.ActiveReservation(
                                            preselectedCard.toConnectedCard()
                                        )
                                    )
                                }
                                else -> dctCards.map { card ->
                                    ConnectedCardState.Choice(card.toConnectedCard())
                                }
                            }
                        }
                    }

                    // selectedCardId prefers the reserved cardId, then a card flagged selected,
                    // then the first card, and is null when there are no cards. The FAQ opens at
                    // the Bancontact root when Bancontact is available and at the general root
                    // otherwise. The takeIf/!= null pair is true when the region is Dutch or
                    // Bancontact is available.
                    BankListState.PaymentMethodsMethodState(
                        message = b2bNudgeMessage,
                        selectedPaymentMethod = selectedPaymentMethod,
                        selectedCardId = dctPayment?.cardId
                            ?: (dctCards.find { it.selected }?.id ?: dctCards.firstOrNull()?.id),
                        paymentMethods = methods,
                        connectedCards = connectedCards,
                        faqInitialSection = FaqSection.BANCONTACT_ROOT.takeIf { viewDataMapper.isBancontactAllowedUseCase.isBancontactPaymentAvailable() }
                            ?: FaqSection.GENERAL_ROOT,
                        showFaqNavigationAction = FaqSection.BANCONTACT_ROOT.takeIf { viewDataMapper.isDutchRegionUseCase() || viewDataMapper.isBancontactAllowedUseCase.isBancontactPaymentAvailable() }
                            != null
                    )
                }

                is Left -> BankListState.Error
            }
        }
    }

    suspend fun onCardSelected(selectedCardId: String) {
        // The receipt is tracked before the lookup, so it is recorded even when no card matches
        // and no event is posted.
        eventTracker.track(ConfirmPaymentMethodReceipt(paymentMethod = PaymentMethod.DCT))
        val connectedCard = getConnectedCard(cardId = selectedCardId)
        if (connectedCard != null) {
            _eventFlow.post(
                PaymentAction.SetPaymentMethod(
                    PaymentOption.ConnectedCard(connectedCard)
                )
            )
        }
    }

    /**
     * A failed configuration call falls back to PIN for both the tracked receipt and the posted
     * option.
     */
    suspend fun selectPayAtDelivery() {
        val payAtDeliveryType = when (val result = getPaymentConfigurationUseCase()) {
            is Right -> result.value.payAtDeliveryType
            is Left -> PaymentMethodType.PIN
        }
        eventTracker.track(
            ConfirmPaymentMethodReceipt(
                paymentMethod = PaymentMethod.PAY_AT_DELIVERY,
                type = payAtDeliveryType
            )
        )
        _eventFlow.post(
            PaymentAction.SetPaymentMethod(PaymentOption.PayAtDelivery(payAtDeliveryType))
        )
    }

    /**
     * The nudge needs a logged-in member, a pin-only configuration for that member's state and an
     * unset "b2b_payments_dismissed" preference (missing counts as false). The when either falls
     * through with Unit or returns null early.
     */
    private fun getB2BNudgeMessage(
        configuration: PaymentConfiguration,
        cmsResourceBundle: Map<String, String>
    ): UiText? {
        val getMember = viewDataMapper.getMember
        when {
            getMember.getMemberState().isLoggedIn() && configuration.isPinOnly(getMember.getMemberState())
                && !viewDataMapper.checkoutPrefs.sharedPreferences.getBoolean("b2b_payments_dismissed", false) -> Unit
            else -> return null
        }
        // The CMS text is used when present; otherwise the string resource is.
        return cmsResourceBundle["ideal-nudge-B2B-tip"]?.let(::RawString)
            ?: ResourceTextFactory.create(R.string.checkout_pay_at_delivery_pin_only_huta, "fallback", null)
    }

    /** The sheet's retry: the payment methods are loaded again, the method the sheet opened on preselected. */
    fun loadData() {
        // Loading is set first so the sheet shows progress during the reload. The constructor's
        // method is preselected again, not the one a back press last used.
        _state.value = BankListState.Loading
        viewModelScope.launch(CoroutineLauncher.dispatcher) {
            loadPaymentSelectors(selectedPaymentMethod)
        }
    }

    /**
     * The list's confirm button: iDEAL shows its banks (back
     * returns to the methods), the debit card pays with the card chosen ([cardId]) or, without cards, shows the banks to
     * connect one; pay at delivery and Bancontact are chosen as they are.
     */
    fun onPaymentMethodConfirmed(paymentMethod: PaymentMethod?, cardId: String) {
        viewModelScope.launch(CoroutineLauncher.dispatcher) {
            // A null method, or any method not listed, does nothing.
            when (paymentMethod) {
                PaymentMethod.IDEAL -> refreshPaymentMethods(true)
                // With a matching card the payment is set; otherwise the DCT bank list is shown to
                // connect one. onCardSelected looks the card up again, so this path calls the
                // configuration use case twice.
                PaymentMethod.DCT -> if (getConnectedCard(cardId) != null) onCardSelected(cardId) else refreshUiState()
                PaymentMethod.PAY_AT_DELIVERY -> selectPayAtDelivery()
                PaymentMethod.BANCONTACT -> _eventFlow.post(SetPaymentMethod(PaymentOption.Bancontact))
                else -> Unit
            }
        }
    }

    /**
     * A bank of the bank lists: an iDEAL bank is the payment chosen; a debit card's bank opens its page to connect a card
     * (the issuer's direct URL).
     */
    fun onBankClicked(paymentMethod: PaymentMethod, issuerId: Int) {
        viewModelScope.launch(CoroutineLauncher.dispatcher) {
            // Every method other than IDEAL is treated as a DCT issuer here.
            if (paymentMethod == PaymentMethod.IDEAL) {
                eventTracker.track(ConfirmPaymentMethodReceipt(paymentMethod = PaymentMethod.IDEAL))
                _eventFlow.post(SetPaymentMethod(IDeal(issuerId)))
            } else {
                // as? Right turns a failed call into null, so the chain ends in a null URL. The
                // issuer id is matched by its decimal text.
                val url = (getPaymentConfigurationUseCase() as? Right)?.value?.payments?.findDct()?.issuers
                    ?.find { it.id == issuerId.toString() }?.directUrl
                // A missing or empty URL posts nothing, and the sheet stays as it is.
                if (!url.isNullOrEmpty()) _eventFlow.post(PaymentAction.EnrollDebitCard(url))
            }
        }
    }

    /** The FAQ button: the payment FAQ opens on [faqSection]. */
    fun onFaqClicked(faqSection: FaqSection) {
        // The event is posted directly, with no coroutine and no configuration call.
        _eventFlow.post(PaymentAction.ShowFaqSection(faqSection))
    }
}
