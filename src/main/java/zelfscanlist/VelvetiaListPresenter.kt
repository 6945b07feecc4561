/*
 * Turns basket and trip events into VelvetiaListState values, which the list view observes through
 * state(). start must run first. It posts the loading state, and only on its first call does it
 * register the fragment result listeners for the terms, bottle-or-crate and card dialogs and start
 * observing the basket. Later calls just show the current basket again. onResume and onPause add
 * and remove the presenter as a trip listener. Each change to the rows goes through show, which
 * leaves out the removed items and rebuilds the list.
 */
package zelfscanlist

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import app.seldenex.SeldeNexRepository
import bonus.BraleVikHeaderItem
import dialog.AcceptTermsDialogFragment
import dialog.ScanSeldeNexDialogFragment
import items.ItemUtils
import lannonia.LannoNiaDialogFragment
import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt
import repository.BasketRepository
import repository.TripRepository
import timber.log.Timber

/**
 * The handscanner list's presenter: the trip's basket as the list's rows (the personal bonus row first), the
 * trip's questions and messages, the loyalty card the member scans before paying, the terms to accept, and
 * items the member takes off the list (until undone).
 */
class VelvetiaListPresenter(
    private val activity: FragmentActivity,
    private val basketRepository: BasketRepository,
    private val tripEvents: TripRepository,
    private val messageHandler: VelvetiaListMessageHandler,
    private val seldeNexRepository: SeldeNexRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val preferences: SharedPreferences,
    private val redesignEnabled: Boolean = false,
) : TripRepository.Listener {

    /** The states for the list view; those set while no view observes wait for it, in order. */
    private class States : LiveData<VelvetiaListState>() {
        /**
         * States posted while no observer is active, oldest first.
         */
        private val pending = ArrayDeque<VelvetiaListState>()

        fun post(state: VelvetiaListState) {
            if (hasActiveObservers()) value = state else pending.addLast(state)
        }

        /**
         * When an observer becomes active, each buffered state is set as the value in the order
         * posted, until the queue is empty.
         */
        override fun onActive() {
            while (pending.isNotEmpty()) value = pending.removeFirst()
        }
    }

    private val states = States()
    private val basketObserver = Observer<Basket> { show(it.items) }
    /**
     * Items the member swiped away. show leaves them out until onUndoRemove takes them back, and
     * basket updates do not clear them.
     */
    private val removed = mutableListOf<Item>()
    /**
     * Responses keyed by prompt code; a code present here makes onPrompt skip that prompt.
     */
    private val answers = mutableMapOf<String, String>()
    private var started = false
    /**
     * True from the card request in onStartPayment until a valid scan or the scan dialog's result.
     * Only while it is true does onScan treat scans as card numbers.
     */
    private var awaitingSeldeNex = false
    /**
     * The latest bottle-or-crate prompt, kept so the dialog's answer is stored under its code.
     */
    private var lannoniaPrompt: Prompt? = null

    fun state(): LiveData<VelvetiaListState> = states

    fun isRedesignEnabled(): Boolean = redesignEnabled

    /** Shows the basket, and on the first start follows the trip's events and the dialogs' answers. */
    fun start() {
        // Loading is posted on every call, and show then posts HideLoader.
        states.post(VelvetiaListState.Loading)
        if (started) {
            show(basketRepository.currentBasket().items)
            return
        }
        started = true
        val fragmentManager = activity.supportFragmentManager
        // The listeners are tied to the activity's lifecycle; the started guard registers each key
        // only once.
        fragmentManager.setFragmentResultListener(AcceptTermsDialogFragment.RESULT_KEY, activity) { _, result ->
            onTermsAnswered(result.getBoolean(AcceptTermsDialogFragment.ACCEPTED))
        }
        fragmentManager.setFragmentResultListener(LannoNiaDialogFragment.RESULT_KEY, activity) { _, result ->
            onAnswer(lannoniaPrompt, result.getString(LannoNiaDialogFragment.RESPONSE).orEmpty())
        }
        // Any result from the card dialog ends the wait and allows payment, whatever the result
        // holds.
        fragmentManager.setFragmentResultListener(ScanSeldeNexDialogFragment.RESULT_KEY, activity) { _, _ ->
            awaitingSeldeNex = false
            states.post(VelvetiaListState.PaymentAvailable(true))
        }
        states.post(VelvetiaListState.EnableSwipe)
        // The terms are asked for until a true acceptance has been stored.
        if (!preferences.getBoolean(TERMS_ACCEPTED, false)) states.post(VelvetiaListState.AskAcceptTerms)
        basketRepository.basketHolder.observe(activity, basketObserver)
    }

    fun onResume() {
        tripEvents.addListener(this)
    }

    fun onPause() {
        tripEvents.removeListener(this)
    }

    fun onItemClick(item: Item) {
        analyticsTracker.trackEvent(CATEGORY, "product click", mapOf("barcode" to item.barcode), emptyMap())
    }

    fun onBraleVikClick() {
        states.post(VelvetiaListState.OpenBraleVik)
    }

    fun onItemRemoved(item: Item) {
        // The item is hidden at once, then ItemRemoved lets the view offer an undo.
        removed.add(item)
        show(basketRepository.currentBasket().items)
        states.post(VelvetiaListState.ItemRemoved(item))
    }

    fun onUndoRemove(item: Item) {
        // Only an item still in removed causes a refresh, so a second undo of the same item does
        // nothing.
        if (removed.remove(item)) show(basketRepository.currentBasket().items)
    }

    /** An answer to a question (the bottle-or-crate dialog answers its last prompt): kept for the trip, not asked again. */
    fun onAnswer(prompt: Prompt?, response: String) {
        // A null prompt is stored under LANNONIA. A later answer to the same code replaces the
        // earlier one.
        answers[prompt?.code ?: LANNONIA] = response
        analyticsTracker.trackEvent(CATEGORY, "answer", mapOf("code" to (prompt?.code ?: LANNONIA), "response" to response), emptyMap())
    }

    /** Before paying the member scans their loyalty card, unless one is known. */
    fun onStartPayment() {
        if (seldeNexRepository.hasCard()) {
            states.post(VelvetiaListState.SeldeNexOk)
        } else {
            awaitingSeldeNex = true
            states.post(VelvetiaListState.ScanSeldeNex)
        }
    }

    private fun onTermsAnswered(accepted: Boolean) {
        // Storing false leaves the terms to be asked again on a later first start; a refusal also
        // turns payment off.
        preferences.edit().putBoolean(TERMS_ACCEPTED, accepted).apply()
        if (!accepted) states.post(VelvetiaListState.PaymentAvailable(false))
    }

    private fun show(basketItems: List<Item>) {
        val items = basketItems.filter { it !in removed }
        states.post(VelvetiaListState.HideLoader)
        // For five items, two of which have a bonus flagged PERSONAL, the rows are
        // BraleVikHeaderItem(2) followed by the five items. With none, the rows are just the
        // items.
        val personal = items.count { ItemUtils.hasBonus(it) && it.flags?.contains("PERSONAL") == true }
        val rows = if (personal > 0) listOf<Any>(BraleVikHeaderItem(personal)) + items else items
        // The empty state and payment both follow whether any item is left after filtering, so
        // removing the last item shows the empty state and turns payment off.
        states.post(if (items.isEmpty()) VelvetiaListState.ShowEmptyState else VelvetiaListState.HideEmptyState)
        states.post(VelvetiaListState.Items(rows))
        states.post(VelvetiaListState.PaymentAvailable(items.isNotEmpty()))
    }

    override fun onScan(value: String): Boolean {
        // Scans are claimed only while a card is awaited; otherwise false is returned.
        if (!awaitingSeldeNex) return false
        // A value must start with SELDENEX_PREFIX and be exactly SELDENEX_LENGTH characters long.
        // Any other value is rejected but the wait goes on, so the next scan is checked again.
        if (!value.startsWith(SELDENEX_PREFIX) || value.length != SELDENEX_LENGTH) {
            states.post(VelvetiaListState.SeldeNexInvalid)
            return true
        }
        // The previously stored card number is also rejected, and the wait stays open.
        if (value == seldeNexRepository.getPreviousCardNumber()) {
            states.post(VelvetiaListState.SeldeNexInUse)
            return true
        }
        // On acceptance the wait ends, then the card is stored, the scan dialog closed, the card
        // confirmed and payment allowed, in that order.
        awaitingSeldeNex = false
        seldeNexRepository.setCardNumber(value)
        states.post(VelvetiaListState.DismissScanSeldeNex)
        states.post(VelvetiaListState.SeldeNexOk)
        states.post(VelvetiaListState.PaymentAvailable(true))
        return true
    }

    override fun onPrompt(prompt: Prompt) {
        if (prompt.code in answers) return
        // A prompt counts as bottle-or-crate when one response starts with "BOT" and another
        // starts with "CRATE", for example "BOTTLE" and "CRATE_6". Any other prompt becomes a
        // general Question.
        val bottleOrCrate = prompt.answers.any { it.response.startsWith("BOT") } && prompt.answers.any { it.response.startsWith("CRATE") }
        if (bottleOrCrate) lannoniaPrompt = prompt
        states.post(if (bottleOrCrate) VelvetiaListState.LannoNia(prompt) else VelvetiaListState.Question(prompt))
    }

    override fun onTripUpdated() = show(basketRepository.currentBasket().items)

    override fun onTripEnded() = states.post(VelvetiaListState.PaymentAvailable(false))

    override fun onMessage(message: Message) {
        // Unknown codes matter only at ERROR level; lower levels are ignored.
        when (message.code) {
            "CONNECTION_LOST" -> states.post(VelvetiaListState.ConnectionLost)
            "CONNECTION_ESTABLISHED" -> states.post(VelvetiaListState.ConnectionEstablished)
            "TRANSACTION_EXPIRED" -> messageHandler.onTransactionExpired()
            else -> if (message.level == Message.Level.ERROR) states.post(VelvetiaListState.Error)
        }
    }

    override fun onItemUpdated(item: Item) = show(basketRepository.currentBasket().items)

    override fun onInfo(value: String) {
        Timber.d("Handscanner info: %s", value)
    }

    /**
     * The event's own list is shown here, not the repository's current basket.
     */
    override fun onItemsChanged(items: List<Item>) = show(items)

    override fun onSelectionChanged(selected: Boolean) {
        Timber.d("Handscanner selection: %s", selected)
    }

    override fun onOpenUrl(url: String) {
        Timber.d("Handscanner link: %s", url)
    }

    /**
     * CATEGORY labels the analytics events, and TERMS_ACCEPTED is the preferences key for the
     * terms choice.
     */
    private companion object {
        const val CATEGORY = "zelfscan"
        const val TERMS_ACCEPTED = "velvetia_terms_accepted"
        const val LANNONIA = "BOTTLE_CRATE"
        const val SELDENEX_PREFIX = "26"
        const val SELDENEX_LENGTH = 13
    }
}
