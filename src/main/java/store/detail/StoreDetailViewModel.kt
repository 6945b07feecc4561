/*
 * Backs the store detail screen by starting two loads into live data as soon as it is built. One
 * fetches the store by id and shapes it into the address, the current open state and a two-week
 * hours table. The other reads the saved favorite store to choose the favorite button state. The
 * store id comes from the saved state handle and is required. Both loads also write the plain
 * fields store and isFavorite, which the click coroutine reads before updating the favorite and
 * re-querying it through retrieveFavoriteStoreStatus.
 */
package store.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.dates.amsterdamZone
import app.dates.inFuture
import app.dates.isToday
import app.helpers.getRequired
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.navigation.NavigationRequest
import app.order.OrderLiveDataFactory.launchLiveData
import app.receiver.GraphQLClientHolder
import app.receiver.SetFavoriteStoreUseCase
import app.receiver.StoresRepositoryHolder
import app.store.model.StoreModel
import app.ixrevia.FavoriteButtonState
import app.ixrevia.OpeningHoursRowViewData
import app.ixrevia.OpeningHoursViewData
import app.ixrevia.OpeningState
import app.ixrevia.StoreDetailViewData
import app.ixrevia.ThisWeekStyle
import app.tracking6.EventTracker
import java.time.LocalTime
import java.util.concurrent.CancellationException
import store.search.StoreDetailsCall

class StoreDetailViewModel(
    private val getFavoriteStoreUseCase: StoresRepositoryHolder,
    private val getStoreByIdUseCase: GraphQLClientHolder,
    val setFavoriteStoreUseCase: SetFavoriteStoreUseCase,
    savedStateHandle: SavedStateHandle,
    override val eventTracker: EventTracker
) : ViewModel(), ScreenViewProvider {
    private val screenViewEventProvider = DefaultScreenViewProvider(
        "/winkel/" + savedStateHandle.get<Any>("storeId"),
        eventTracker
    )
    override val screenViewEvent: NavigationRequest
        get() = screenViewEventProvider.screenViewEvent

    /**
     * Holds the last fetched store; null until the storeInfo load completes.
     */
    var store: StoreModel? = null
    /**
     * Null until retrieveFavoriteStoreStatus has run at least once; afterwards true only when the
     * saved favorite matches storeId.
     */
    var isFavorite: Boolean? = null
    val storeId: Int = savedStateHandle.getRequired("storeId")

    val storeState = SingleEventLiveData<StoreModel>()

    val errorMessage = SingleEventLiveData<String>()

    /**
     * The load starts when the view model is built, so storeId must already be initialised above
     * this property.
     */
    internal val storeInfo = MutableLiveData<Resource<StoreDetailViewData>>().apply {
        viewModelScope.launchLiveData(liveData = this) {

            val response = getStoreByIdUseCase.graphQLClient.execute(
                StoreDetailsCall(storeId)
            )
            store = response

            val address = response.addressModel
            // Picks the first entry dated today; later entries for the same date are ignored.
            val todayOpeningHours = response.openingHours?.firstOrNull { it.date.isToday }
            val openingState: OpeningState =
                todayOpeningHours?.let {
                    val todayFromTime = it.fromTime
                    val todayUntilTime = it.untilTime
                    // If either time is missing, the let yields null, which falls through to
                    // Closed below.
                    if (todayFromTime != null && todayUntilTime != null) {
                        val currentTime = LocalTime.now(amsterdamZone)
                        // Both bounds are inclusive: with hours 08:00–22:00 the store counts as
                        // open at exactly 08:00 and at exactly 22:00, and closed at 22:01.
                        if (currentTime.isBefore(todayFromTime) || currentTime.isAfter(todayUntilTime)) {
                            OpeningState.Closed
                        } else {
                            OpeningState.Open(todayUntilTime)
                        }
                    } else null
                } ?: OpeningState.Closed

            // The first seven entries are this week, the following seven the next week
            val openingHours = response.openingHours?.let {
                // Fewer than seven entries gives no hours table at all.
                if (it.size >= 7) {
                    val thisWeek = (0 until 7).map { index ->
                        val day = it[index]
                        // Null when the list has fewer than 14 entries, which leaves that row's
                        // next-week cell empty.
                        val nextWeek = it.getOrNull(index + 7)

                        OpeningHoursRowViewData(
                            thisWeekStyle = when {
                                day.date.isToday -> ThisWeekStyle.TODAY
                                day.date.inFuture() -> ThisWeekStyle.FUTURE
                                else -> ThisWeekStyle.PAST
                            },
                            thisWeekHours = day.toOpeningHoursModel(),
                            nextWeekHours = nextWeek?.toOpeningHoursModel()
                        )
                    }
                    OpeningHoursViewData(thisWeek)
                } else null
            }
            StoreDetailViewData(address, openingState, openingHours, response.location)
        }
    }

    val stateLiveData = MutableLiveData<Resource<FavoriteButtonState>>().apply {
        viewModelScope.launchLiveData(liveData = this) {
            retrieveFavoriteStoreStatus(storeId)
        }
    }

    val uiState: MutableLiveData<Resource<FavoriteButtonState>> = stateLiveData

    suspend fun retrieveFavoriteStoreStatus(storeId: Int): FavoriteButtonState {
        // Cancellation is rethrown at once so the coroutine stops; other exceptions are wrapped
        // here and rethrown below.
        val favoriteStoreResult = try {
            Result.success(getFavoriteStoreUseCase.getRepository().getFavoriteStore())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // A failed lookup is rethrown here
        val favoriteStore = favoriteStoreResult.getOrThrow()
        // With no saved favorite store the comparison is against null, so isFavorite becomes
        // false.
        isFavorite = favoriteStore?.storeNumber == storeId
        return if (isFavorite == true) FavoriteButtonState.Favorite else FavoriteButtonState.NotFavorite.notFavoriteState
    }
}
