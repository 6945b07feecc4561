/*
 * Reads the screen arguments from the SavedStateHandle under a fixed key and derives the mode and
 * preview flag from them. Each NavigationEvent posted to navigationEvents is switched into
 * groupDataSource.load with the current isPreview value. With switchMap, mappedItems follows only
 * the result of the latest event, and the repository's members are exposed through delegation.
 */
package nl.ah.appie.bonus.group

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.helpers.getRequired as navigateUp
import dk0.EventFlow
import dk0.initialize
import app.bonus.screen.AlvoVanArgs as BoxArgs
import dq.GroupDataSource
import nl.ah.appie.model.bonus.AlvoVanMode as GroupMode
import offers.activation.OffersRemoteDataSource as AlvoVanRepository
import validity.DataValidity
import m70.NavigationEvent
import app.tracking6.EventTracker

class AlvoVanViewModel(
    private val eventTracker: EventTracker,
    private val groupDataSource: GroupDataSource,
    private val alvoVanRepository: AlvoVanRepository,
    val dataValidity: DataValidity,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AlvoVanRepository by alvoVanRepository {
    val boxArgs = savedStateHandle.navigateUp<BoxArgs>("args_bonus_box_fragment")
    val mode = boxArgs.mode
    private val isLoading = MutableLiveData<Boolean>().apply { initialize(this) }
    /**
     * Because isPreview is a var, a change to it affects only loads started by later navigation
     * events.
     */
    var isPreview: Boolean = mode == GroupMode.Preview

    val navigationEvents = EventFlow<NavigationEvent>()

    val mappedItems by lazy {
        navigationEvents.switchMap { event ->
            groupDataSource.load(event, isPreview)
        }
    }
}
