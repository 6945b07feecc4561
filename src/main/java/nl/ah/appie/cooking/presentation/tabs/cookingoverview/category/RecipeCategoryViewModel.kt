/*
 * Holds the state for one recipe category screen, read from the saved state handle: a required
 * lane type, an optional lane id and a required title. Every property is lazy, so no key is read,
 * no lane is requested and no event is tracked until that property is first accessed. laneItems is
 * built from the data validity live data and asks the repository for the lane by type and id.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2

import common.CookingAnalytics
import common.requireValue

import events.RecipeCategoryEvent

import lanedata.LaneType

import lanedomain.CardMapper
import lanedomain.LaneConfig
import lanedomain.LaneFilter
import lanedomain.LaneRepository
import lanedomain.LaneSource
import lanedomain.LaneTypeMapper

import validity.DataValidity

import java.util.Locale

class RecipeCategoryViewModel(
		private val dataValidity: DataValidity,
		private val analytics: CookingAnalytics,
		private val laneRepository: LaneRepository,
		private val laneSource: LaneSource,
		private val laneFilter: LaneFilter,
		private val laneConfig: LaneConfig,
		private val laneTypeMapper: LaneTypeMapper,
		private val cardMapper: CardMapper,
		private val savedStateHandle: SavedStateHandle
) : ViewModel() {

	val laneType by lazy { savedStateHandle.requireValue<LaneType>("lane_type") }
	/**
	 * May be null; it is passed to getLane unchanged.
	 */
	private val laneId by lazy { savedStateHandle.get<String>("lane_id") }
	val laneItems by lazy {
		s0_2.a(dataValidity.liveData(true)) { laneRepository.getLane(laneType, laneId) }
	}

	private val laneTitle by lazy {
		val title = savedStateHandle.requireValue<String>("lane_title")
		// Locale.ROOT keeps lowercasing independent of the device locale; only spaces are
		// replaced. Example: "Pasta Dishes" becomes "pasta-dishes", or "top-10-pasta-dishes" for
		// TOP_RECIPES.
		val titleSlug = title.lowercase(Locale.ROOT).replace(' ', '-').let {
			when (laneType) {
				LaneType.TOP_RECIPES -> "top-10-$it"

				else -> it
			}
		}

		// Because this runs inside lazy, the category event is tracked once per view model, on
		// first access to laneTitle.
		analytics.eventTracker.track(RecipeCategoryEvent(titleSlug))
		MutableLiveData(title)
	}
}
