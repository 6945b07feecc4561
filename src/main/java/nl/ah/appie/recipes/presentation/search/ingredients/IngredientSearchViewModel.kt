/*
 * Exposes ingredient search events, a visibility flag and a UI state as read-only LiveData backed
 * by private mutable holders. It supplies screen tracking by delegating to a ScreenEventTracker
 * built from the injected EventTracker and a fixed screen path.
 */
package nl.ah.appie.recipes.presentation.search.ingredients

import app.tracking6.EventTracker
import analytics.TrackingScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ingredientstate.IngredientSearchEvent
import ingredientstate.IngredientSearchUi
import livedata.MutableEventFlow
import screens.EventTrackerOwner
import screens.ScreenEventTracker

class IngredientSearchViewModel(eventTracker: EventTracker) : ViewModel(), EventTrackerOwner {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ingredients: List<String>

    private val screenEventTracker = ScreenEventTracker(
        eventTracker,
        "/zoeken/recepten/wat-heb-je-nog-in-huis"
    )

    private val mutableIngredients = MutableEventFlow<IngredientSearchEvent>()
    /**
     * Typed as LiveData so observers cannot emit events.
     */
    val ingredientsFlow: LiveData<IngredientSearchEvent> = mutableIngredients

    private val mutableIsVisible = MutableLiveData<Boolean>()
    val isVisible: LiveData<Boolean> = mutableIsVisible

    private val mutableState = MutableLiveData<IngredientSearchUi.State>()
    val state: LiveData<IngredientSearchUi.State> = mutableState

    override fun eventTracker(): EventTracker = screenEventTracker.eventTracker

    override fun trackingScreen(): TrackingScreen = screenEventTracker.trackingScreen()
}
