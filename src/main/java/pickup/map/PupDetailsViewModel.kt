/*
 * Loads one pickup point's details, by an id kept in saved state, and publishes them as a
 * PupDetailState flow that goes to Loading and then to Success or Error. A load runs at
 * construction, on each validity signal, and on retry or loadDetails; every load cancels the one
 * before it through loadJob. A successful result becomes view data: coordinates, two address
 * lines, an optional description and a Monday to Sunday week of opening hours coloured against
 * today. A failed result becomes Error, carrying the backend error or null when the point was not
 * found.
 */
package pickup.map

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.ValiditySource
import app.dates.LocaleSettings
import app.helpers.capitalizeFirst
import app.label.text.RawString
import checkin.domain.usecase.GetPupDetailsUseCase
import checkin.domain.usecase.PupDetailsResult
import arrow.core.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pickup.mapper.mapOpeningHours
import pickup.viewdata.AddressViewData
import pickup.viewdata.DayOpeningHoursViewData
import pickup.viewdata.GeoLocationViewData
import pickup.viewdata.OpeningHoursViewData
import pickup.viewdata.PupDetailState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle

/**
 * dataValidity is only used in init to subscribe to reloads, so it is not kept as a field.
 */
class PupDetailsViewModel(
    dataValidity: ValiditySource,
    private val getPupDetailsUseCase: GetPupDetailsUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees the loading state before the first result; uiState is
     * its read-only view.
     */
    private val _state = MutableStateFlow<PupDetailState>(value = PupDetailState.Loading)
    val uiState: StateFlow<PupDetailState> = _state.asStateFlow()

    /**
     * Null until the first load; afterwards it holds the newest job so the next load can cancel
     * it.
     */
    private var loadJob: Job? = null

    /**
     * Details load at once and again each time the validity source signals.
     */
    init {
        load()
        dataValidity
            .validityFlow
            .onEach { load() }
            .launchIn(viewModelScope)
    }

    /** The progress indicator's retry: loads the details again. */
    fun onRetryClicked() = load()

    /** Loads the details again. */
    fun loadDetails() = load()

    private fun load() {
                // Each signal cancels the earlier job before launching its own, so only the
                // newest request sets the state.
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    // Set at the start of every load, so a retry or validity reload shows loading
                    // again even after a Success.
                    _state.value = PupDetailState.Loading
                    // Requires an Int under "extra_pup_id" in saved state; without it the job
                    // throws after Loading has already been set.
                    val pupId: Int =
                        savedStateHandle.get<Int>("extra_pup_id")
                            ?: throw IllegalArgumentException("Required value was null.")

                    val result = getPupDetailsUseCase(pupId)
                    _state.value = when (result) {
                        is Either.Right -> {
                            result.value.run {
                                // Street, house number and extra are joined by spaces with null
                                // parts dropped, e.g. "Main Street", "12", null gives "Main Street
                                // 12"; zip "1011" and city "Town" give "1011, Town". A null
                                // description or null opening hours stays null.
                                PupDetailState.Success(
                                    geoLocation = GeoLocationViewData(
                                        latitude = geoLocation.latitude,
                                        longitude = geoLocation.longitude,
                                    ),
                                    addressViewData = AddressViewData(
                                        streetAndHouseNumber = RawString(listOfNotNull(address.street, address.houseNumber, address.houseNumberExtra).joinToString(" ")),
                                        zipAndCity = RawString("${address.zipCode}, ${address.city}"),
                                    ),
                                    description = description?.let { RawString(it) },
                                    openingHoursViewData = openingHours?.let { openingHours ->
                                        val openingHoursViewData = mutableListOf<DayOpeningHoursViewData>()

                                        // This is the Monday of the current week in the system
                                        // default zone, as the checks of today below.
                                        val startDay = LocalDate.now().with(DayOfWeek.MONDAY)

                                        // Always seven rows, Monday to Sunday of the current week,
                                        // whatever dates openingHours holds; entries outside this
                                        // week are not shown.
                                        repeat(7) { dayOffset ->
                                            val day = startDay.plusDays(dayOffset.toLong())
                                            // The full day name in the app's locale, with its
                                            // first letter capitalised.
                                            val dayName = day.dayOfWeek.getDisplayName(TextStyle.FULL, LocaleSettings.getAppLocale())
                                                .capitalizeFirst()

                                            // If two entries share a date, the first one in the
                                            // list is used.
                                            val dayOpeningHours = openingHours.firstOrNull { dayOpeningHours ->
                                                dayOpeningHours.date.isEqual(day)
                                            }

                                            val dayOpeningHoursViewData = dayOpeningHours?.let {
                                                // days with opening hours from today on are highlighted, today most
                                                val isFutureDay = !it.blocks.isNullOrEmpty() && !it.date.isBefore(LocalDate.now())
                                                // Worked case with today a Wednesday: Monday with
                                                // blocks gives grey550, Wednesday with blocks
                                                // orange250, Friday with blocks grey450, and Friday
                                                // with empty or null blocks grey550.
                                                val dayOpeningHoursColor = when {
                                                    !isFutureDay -> R.color.grey550
                                                    it.date.isEqual(LocalDate.now()) -> R.color.orange250
                                                    else -> R.color.grey450
                                                }

                                                DayOpeningHoursViewData(
                                                    day = RawString(dayName),
                                                    textColor = dayOpeningHoursColor,
                                                    openingHours = mapOpeningHours(it.blocks),
                                                )
                                            } ?: run {
                                                // A day without any entry gets the grey550 colour
                                                // and whatever mapOpeningHours makes of null.
                                                DayOpeningHoursViewData(
                                                    day = RawString(dayName),
                                                    textColor = R.color.grey550,
                                                    openingHours = mapOpeningHours(null),
                                                )
                                            }

                                            openingHoursViewData.add(dayOpeningHoursViewData)
                                        }

                                        OpeningHoursViewData(openingHoursViewData)
                                    },
                                )
                            }
                        }
                        is Either.Left -> when (val error: PupDetailsResult = result.value) {
                            is PupDetailsResult.Error -> PupDetailState.Error(error = error.error)
                            // No point with this id: an error state without a backend error.
                            PupDetailsResult.PupNotFound -> PupDetailState.Error(error = null)
                        }
                    }
                }
    }
}
