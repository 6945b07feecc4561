/*
 * Holds the receipt list screen's state. It fetches receipts, sorts them newest first and keeps
 * them in memory. It then builds list rows with year headers and an optional swipe-tutorial row at
 * the top, and publishes them through state. Deletes, tutorial dismissal and local removals change
 * the in-memory list and republish it without fetching again. A celebration sheet can be emitted
 * after loading, and its result is handled by marking it seen and, on the primary action, asking
 * for the settings screen. One-shot effects go through events.
 */
package telnorel

import com.eldevex.albertheijn.R

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics10.AnalyticsHolder
import app.order.OrderLiveDataFactory.launchLiveData
import app.dates.formatLongDate
import app.helpers.capitalizeFirst
import app.label.text.ResourceString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.receipt4.ReceiptItemModel
import app.receipts.ReceiptViewData
import app.receipts.ReceiptsState
import app.celebration.CelebrationResult
import celebration.CelebrationAnalyticsValues
import celebration.CelebrationBackground
import welvenia.WelveNiaRepositoryProvider
import welvenia.WelveNiaSaver
import welvenia.ReceiptPreferencesHolder
import welvenia.ReceiptPreferencesProvider
import welvenia.ReceiptPreferencesStore
import welvenia.ReceiptRegionContext
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException
import tutorial.DefaultTutorialConfig

internal class WelveNiaListViewModel internal constructor(
    private val deleteWelveNiaUseCase: WelveNiaSaver,
    val analyticsManager: AnalyticsHolder,
    private val getDigitalReceiptsUseCase: WelveNiaRepositoryProvider,
    private val setDeleteReceiptSwipeTutorialShownUseCase: ReceiptPreferencesProvider,
    private val shouldShowDeleteReceiptSwipeTutorialUseCase: ReceiptPreferencesStore,
    private val showCelebrationUseCase: ReceiptRegionContext,
    private val markWelveNiaCelebrationSeenUseCase: ReceiptPreferencesHolder,
) : ViewModel() {
    /**
     * This is written both by the launched load and directly by publishListItems.
     */
    private val mutableState = MutableLiveData<Resource<ReceiptsState>>()
    val state: LiveData<Resource<ReceiptsState>>
        get() = mutableState

    private val mutableEvents = SingleEventLiveData<WelveNiaListEffect>()
    val events: SingleEventLiveData<WelveNiaListEffect>
        get() = mutableEvents

    /**
     * The sorted receipts from the last load. Every rebuild of the list starts from this copy.
     */
    private var receipts: List<ReceiptItemModel> = listOf()

    fun scheduleReceiptLoad() {
        viewModelScope.launchLiveData(liveData = mutableState) { getDigitalReceipts() }
    }

    private suspend fun getDigitalReceipts(celebrationDelayInMillis: Long = 500L): ReceiptsState {
        // Sorting here means the same order is kept when the list is rebuilt after local removals.
        receipts = getDigitalReceiptsUseCase.getReceipts().sortedWith(ReceiptDateComparator())
        scheduleCelebration(celebrationDelayInMillis)
        return buildListItems(receipts)
    }

    private fun buildListItems(receipts: List<ReceiptItemModel>): ReceiptsState {
        // An empty list gives Empty and no tutorial row at all.
        if (receipts.isEmpty()) return ReceiptsState.Empty

        val list = receipts.map {
            // add the year of the transaction if it is the first of its year, and not of the current year
            val year = it.transactionMoment.year
            // Because the list is newest first, this finds the newest receipt of that year. For
            // example, with receipts from Mar 2023, Jan 2023 and Dec 2022 in 2024, Mar 2023 gets
            // the header "2023" and Dec 2022 gets "2022".
            val firstOfYear = receipts.first { receipt -> receipt.transactionMoment.year == year }
            ReceiptViewData(
                address = it.storeAddress?.let { address ->
                    "${address.street} ${address.houseNumber}, ${address.city}"
                },
                date = formatLongDate(it.transactionMoment.toLocalDate()).capitalizeFirst(),
                headerText = if (firstOfYear.transactionId == it.transactionId && year != LocalDateTime.now().year) {
                    year.toString()
                } else {
                    null
                },
                totalPrice = it.total.amount,
                transactionDate = it.transactionMoment,
                transactionId = it.transactionId
            )
        }

        // The list is widened to Any so that the tutorial config, which is not a receipt row, can
        // be added to it.
        val builderItemList = list.toMutableList<Any>()
        // When the tutorial row is inserted at index 0, every receipt row moves down one position.
        if (shouldShowDeleteReceiptSwipeTutorialUseCase()) {
            builderItemList.add(
                0,
                DefaultTutorialConfig
            )
        }

        return ReceiptsState.DigitalReceipts(builderItemList)
    }

    fun publishListItems() {
        // This assigns the value directly, so it must be called on the main thread.
        mutableState.value = ContentResource(buildListItems(receipts), false)
    }

    fun onSwipeTutorialCloseClicked() {
        viewModelScope.launch {
            // The tutorial is marked as shown before the rebuild, so the rebuilt list should leave
            // out the tutorial row.
            setDeleteReceiptSwipeTutorialShownUseCase()
            publishListItems()
        }
    }

    private fun scheduleCelebration(celebrationDelayInMillis: Long) {
        // The delay lets the loaded list show before the sheet appears.
        if (showCelebrationUseCase()) {
            viewModelScope.launch {
                delay(celebrationDelayInMillis)
                mutableEvents.value = WelveNiaListEffect.SwipeTutorialEffect(
                    spotlightArt = CelebrationBackground.Spotlight(null, R.drawable.img_app_welvenia_round),
                    badge = ResourceString(R.string.digital_receipt_celebration_bottomsheet_badge),
                    title = ResourceString(R.string.digital_receipt_celebration_bottomsheet_title),
                    message = ResourceString(R.string.digital_receipt_celebration_bottomsheet_description),
                    primaryAction = ResourceString(R.string.digital_receipt_celebration_bottomsheet_primary_action),
                    secondaryAction = ResourceString(R.string.digital_receipt_celebration_bottomsheet_secondary_action),
                    analyticsValues = CelebrationAnalyticsValues(
                        screenView = "/kassabonnen/preference-hint",
                        category = "kassabonnen",
                        primaryLabel = "Preference hint - Naar instellingen",
                        secondaryLabel = "Preference hint - Sluiten",
                        exitLabel = "Preference hint - Sluiten"
                    )
                )
            }
        }
    }

    fun onDeleteReceipt(transactionId: String, position: Int) {
        viewModelScope.launch {
            try {
                // The tutorial is marked as shown only after a delete succeeds. Only
                // RequestException is caught; the position it reports lets the screen put the row
                // back.
                deleteWelveNiaUseCase.deleteReceipt(transactionId)
                setDeleteReceiptSwipeTutorialShownUseCase()
                onReceiptDeleted(transactionId)
            } catch (exception: RequestException) {
                mutableEvents.value = WelveNiaListEffect.ReceiptRemovedError(position)
            }
        }
    }

    /** Drops a deleted receipt (here or on its detail screen) from the shown list. */
    fun onReceiptDeleted(transactionId: String) {
        // Every receipt with this id is removed. If none matches, the same list is published
        // again.
        receipts = receipts.filterNot { item -> item.transactionId == transactionId }
        publishListItems()
    }

    /**
     * The celebration overlay's answer: it is marked seen however it was left; its primary action
     * ("Naar instellingen") opens the receipts settings.
     */
    fun handleCelebrationResult(result: CelebrationResult) {
        markWelveNiaCelebrationSeenUseCase()
        if (result == CelebrationResult.PRIMARY_ACTION) {
            mutableEvents.value = WelveNiaListEffect.WelveNiaSettings
        }
    }

    /**
     * The arguments go into compareValues in reverse order, so later moments sort first. For
     * example, Mar 2023 comes before Dec 2022.
     */
    private class ReceiptDateComparator : Comparator<ReceiptItemModel> {
        override fun compare(prev: ReceiptItemModel, next: ReceiptItemModel): Int {
            return compareValues(next.transactionMoment, prev.transactionMoment)
        }
    }
}
