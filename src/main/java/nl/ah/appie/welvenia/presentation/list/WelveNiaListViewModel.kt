/*
 * Turns the user's digital receipts into the rows of the receipt list screen and publishes them as
 * ListEvent values through events. buildListItems maps each receipt to a ListItem with a formatted
 * date, an address and a year header. It returns EmptyState when there are no receipts and puts
 * the swipe tutorial row first until the filter tutorial has been seen. Closing the tutorial
 * rebuilds the rows from the stored receipts. The class also declares the date, amount and store
 * filters with their labels, and checks whether the filter feature flag is on.
 */
package nl.ah.appie.welvenia.presentation.list

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import core.SessionManager
import core.StoreRepository
import dispatchers.AppDispatchers
import event.Event
import livedata.MutableEventFlow
import event.Value
import filter.FilterItem
import filter.FilterQuery
import flagkeys.FeatureFlag
import flags.FeatureFlags
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.launch
import listmodel.ListEvent
import listmodel.ListItem
import listmodel.Tutorial
import liststate.ListState
import message.Message
import message.PlainMessage
import receiptdata.DigitalReceiptRepository
import receiptmodel.Receipt
import textutil.capitalize
import timeformat.Formatters
import toggles.FeatureToggles
import tutorial.SwipeTutorialItem

internal open class WelveNiaListViewModel(
    private val receiptRepository: DigitalReceiptRepository,
    private val sessionManager: SessionManager,
    private val storeRepository: StoreRepository,
    private val analytics: Analytics,
    private val featureToggles: FeatureToggles,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    private val mutableEvents = MutableLiveData<Event<ListEvent>>()
    val events: LiveData<Event<ListEvent>> = mutableEvents

    /**
     * State and tutorial use MutableEventFlow, while events is a plain MutableLiveData, though all
     * three are exposed as LiveData.
     */
    private val mutableState = MutableEventFlow<ListState>()
    val state: LiveData<ListState> = mutableState

    private val mutableTutorial = MutableEventFlow<Tutorial>()
    val tutorial: LiveData<Tutorial> = mutableTutorial

    /**
     * The filter ids come from random UUIDs, so each view model instance gets new ids. The date
     * and amount queries start with no bounds set, and the amount filter ranges from 0 to 250.
     */
    private val filters = listOf(
        FilterItem.Date(
            id = UUID.randomUUID().toString(),
            title = Message(R.string.digital_receipt_filter_datum_title),
            valid = false,
            1,
            FilterQuery.Date(null, null)
        ),
        FilterItem.Amount(
            id = UUID.randomUUID().toString(),
            title = Message(R.string.digital_receipt_filter_amount),
            valid = false,
            1,
            min = 0,
            max = 250,
            FilterQuery.Amount(null, null)
        ),
        FilterQuery.Stores(
            stores = listOf(
                FilterQuery.Stores.Store(
                    id = "id",
                    name = "Teststraat 1, 1234 AB Voorbeeldstad",
                    results = "70"
                ),
                FilterQuery.Stores.Store(
                    id = "id1",
                    name = "Winkel B",
                    results = "55"
                ),
                FilterQuery.Stores.Store(
                    id = "id2",
                    name = "Winkel C",
                    results = "44"
                ),
                FilterQuery.Stores.Store(
                    id = "id3",
                    name = "Winkel D",
                    results = "33"
                ),
                FilterQuery.Stores.Store(
                    id = "id4",
                    name = "Winkel E",
                    results = "12"
                ),
                FilterQuery.Stores.Store(
                    id = "id5",
                    name = "Winkel F",
                    results = "3"
                )
            )
        ).let { storesQuery ->
            FilterItem.Stores(
                id = UUID.randomUUID().toString(),
                title = Message(R.string.digital_receipt_filter_stores),
                storesQuery,
                storesQuery.isActive(),
                1,
                true
            ) { query, title ->
                val selected = query.stores.count { it.selected }

                // Builds the store filter label. With no store selected the default title is kept.
                // With exactly one selected, that store's name is shown as plain text. With three
                // selected, for example, the plural string is formatted with the count 3.
                if (selected != 0) {
                    if (selected == 1) {
                        PlainMessage(query.stores.first { it.selected }.name)
                    } else {
                        Message(R.string.digital_receipt_filter_stores_multiple, listOf(selected))
                    }
                } else title
            }
        }
    )

    /**
     * Starts empty, so rebuilding the list before receipts are set yields EmptyState.
     */
    private var receipts = listOf<Receipt>()

    /**
     * The rows come out in the order of the input list, and that order also decides where each
     * year header lands.
     */
    private fun buildListItems(list: List<Receipt>): ListEvent {
        if (list.isEmpty()) {
            return ListEvent.EmptyState
        }
        // The list is typed as MutableList<Any> so that the tutorial row can sit beside ListItem
        // rows. The address becomes "street zipCode, city", or null when the receipt has no
        // address.
        val items: MutableList<Any> = list.map { item ->
            val address = item.address?.let { "${it.street} ${it.zipCode}, ${it.city}" }
            val date = Formatters.dayNameDayMonth.format(item.dateTime).capitalize()
            // The year header depends on identity (===), so it appears only on the first receipt
            // of that year in list order. For example, in 2024 a list dated 2023-05, 2023-03 and
            // 2022-12 gets the headers "2023", none and "2022".
            ListItem(
                subTitle = address,
                title = date,
                totalPrice = item.total.amount,
                // The year is only shown above the first receipt of a year other than the current one
                topTitle = if (list.first { it.dateTime.year == item.dateTime.year } === item &&
                    item.dateTime.year != LocalDateTime.now().year
                ) item.dateTime.year.toString() else null,
                datetime = item.dateTime,
                storeName = item.storeName,
            )
        }.toMutableList()
        // The tutorial row is checked against the filter-tutorial preference and is always placed
        // at index 0, above every receipt.
        if (!featureToggles.preferences.isFilterTutorialSeen()) {
            items.add(0, SwipeTutorialItem)
        }
        return ListEvent.Items(items)
    }

    /**
     * On the main dispatcher, this records in the analytics preferences that the swipe tutorial
     * was closed. It then emits a fresh list built from the current receipts.
     */
    open fun onSwipeTutorialCloseClicked() {
        viewModelScope.launch(AppDispatchers.main) {
            analytics.preferences.setSwipeTutorialClosed(true)
            mutableEvents.value = Value(buildListItems(receipts))
        }
    }

    /**
     * Reports the state of the DIGITAL_RECEIPT_FILTERS flag each time it is called. The result is
     * not cached.
     */
    open fun isFilterEnabled() =
        featureFlags.isEnabled(FeatureFlag.DIGITAL_RECEIPT_FILTERS)
}
