/*
 * Loads the member's purchase stamp balance into a booklet offer and keeps the chosen booklet, its
 * quantity and the age check in one state flow, while host actions leave as one-off events.
 * Loading starts on creation, and retry repeats it. Changes from the screen go through update,
 * which edits only a ShowData state. A purchase click asks for the age check first and posts the
 * cart or buy event only once the member is not under age.
 */
package app.evlenia.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agecheck.AgeCheckState
import app.graphql.GraphQlQueries
import app.member.holder.GetMemberUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import evteTro.presenter.ProgressIndicatorState
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The booklet purchase screen: loads the member's purchase stamps, offers booklets of them, keeps
 * the chosen booklet, its quantity and the age check, and hands a purchase to the host as an event
 * once the age check allows it.
 */
class DorviRelBookletViewModel(
    private val queries: GraphQlQueries,
    private val getMemberUseCase: GetMemberUseCase,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow<BookletViewState>(BookletViewState.Loading)

    val viewState: StateFlow<BookletViewState> = mutableViewState.asStateFlow()

    private val events = SingleLiveEventFlow<BookletPurchaseEvent>()

    val eventFlow = events.asFlow()

    init {
        load()
    }

    /**
     * Sets Loading first, so a retry clears the previous error before the fetch; the result then
     * replaces it as ShowData or Error.
     */
    private fun load() = viewModelScope.launch {
        mutableViewState.value = BookletViewState.Loading
        mutableViewState.value = try {
            val balance = queries.fetchPurchaseStampBalance()
            val amount = NumberFormat.getCurrencyInstance(Locale("nl", "NL")).format(balance.amount)
            // With 25 stamps and 10 per booklet, the title is "25 / 10" and the items are 1
            // booklet of 10 stamps (selected), 2 of 20 and 3 of 30, each bought once.
            BookletViewState.ShowData(
                DorviRelBookletViewData(
                    title = "${balance.stamps} / ${balance.stampsPerBooklet}",
                    description = amount,
                    image = null,
                    ageCheck = AgeCheckState.NotChecked,
                    isPremium = getMemberUseCase.getMemberState().isPremiumMember(),
                    items = (1..MAX_BOOKLETS).map { BookletItemViewData(it, it * balance.stampsPerBooklet, it == 1) },
                ),
            )
        } catch (exception: CancellationException) {
            // Rethrown so a cancelled load ends its coroutine instead of showing the error state.
            throw exception
        } catch (exception: Exception) {
            Logger.error(exception, "Could not load the purchase stamps for the booklets")
            BookletViewState.Error(BookletViewState.ErrorInfo(ProgressIndicatorState.ERROR))
        }
    }

    private fun update(change: (DorviRelBookletViewData) -> DorviRelBookletViewData) {
        // In Loading or Error the change is dropped; the result goes into a fresh ShowData.
        val state = mutableViewState.value as? BookletViewState.ShowData ?: return
        mutableViewState.value = BookletViewState.ShowData(change(state.viewData))
    }

    fun onRetryClick() {
        load()
    }

    /**
     * Matches by booklet count, so the chosen count becomes the only selection, and each item
     * keeps its own quantity.
     */
    fun onBookletSelected(item: BookletItemViewData) = update { data ->
        data.copy(items = data.items.map { it.copy(isSelected = it.booklets == item.booklets) })
    }

    /**
     * Only the selected item changes, and its quantity is raised to at least 1: 0 or -2 both give
     * 1.
     */
    fun onQuantityChanged(quantity: Int) = update { data ->
        data.copy(items = data.items.map { if (it.isSelected) it.copy(quantity = quantity.coerceAtLeast(1)) else it })
    }

    fun onAgeCheckResult(isUnderAge: Boolean) = update { it.copy(ageCheck = AgeCheckState.Completed(isUnderAge)) }

    fun onAddToCartClick() = purchase { booklets, quantity -> BookletPurchaseEvent.AddToCart(booklets, quantity) }

    fun onBuyNowClick() = purchase { booklets, quantity -> BookletPurchaseEvent.BuyNow(booklets, quantity) }

    /** Posts the purchase of the chosen booklet: asks for the age check first, never for the under age. */
    private fun purchase(event: (Int, Int) -> BookletPurchaseEvent) {
        // Loading, and the Error that load produces, carry no data, so nothing is posted then.
        val data = mutableViewState.value.viewData ?: return
        val selected = data.items.firstOrNull { it.isSelected } ?: return
        // An unchecked age asks the host for the check and posts no purchase; after the check,
        // only a member who is not under age gets the purchase, e.g. 2 booklets bought 3 times
        // posts AddToCart(2, 3).
        when (val ageCheck = data.ageCheck) {
            AgeCheckState.NotChecked -> events.post(BookletPurchaseEvent.AskAgeCheck)
            is AgeCheckState.Completed -> if (!ageCheck.isUnderAge) events.post(event(selected.booklets, selected.quantity))
        }
    }

    fun onPurchaseOptionSelected(viewData: DorviRelBookletViewData, option: BookletPurchaseOption) {
        // The passed data becomes the state first, so its selection and age check decide the
        // purchase below; outside ShowData it is dropped and the current state decides.
        update { viewData }
        when (option) {
            BookletPurchaseOption.ADD_TO_CART -> onAddToCartClick()
            BookletPurchaseOption.BUY_NOW -> onBuyNowClick()
            BookletPurchaseOption.TERMS -> onTermsClick()
        }
    }

    fun onContinueClick() = events.post(BookletPurchaseEvent.Continue)

    fun onInfoClick() = events.post(BookletPurchaseEvent.ShowInfo)

    fun onHelpClick() = events.post(BookletPurchaseEvent.ShowHelp)

    fun onTermsClick() = events.post(BookletPurchaseEvent.ShowTerms)

    fun onPremiumInfoClick() = events.post(BookletPurchaseEvent.ShowPremiumInfo)

    fun onLinkClick(url: String) = events.post(BookletPurchaseEvent.OpenLink(url))

    fun onPaymentMethodSelected(method: String) = events.post(BookletPurchaseEvent.PaymentMethodChosen(method))

    fun onPremiumPromotionDismissed() = update { it.copy(showPremiumPromotion = false) }

    private companion object {
        /** The most booklets offered in one purchase. */
        const val MAX_BOOKLETS = 3
    }
}
