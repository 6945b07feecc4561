/*
 * Merges the group id, the loading flag, data validity and the connection state into one LiveData
 * that the detail fragment renders. Connection changes go through ConnectionChangeHandler, and
 * ResultMapper turns the combined inputs into the emitted value.
 */
package nl.ah.appie.deliverypromotions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import connection.ConnectionStateFlow
import livedata.MutableValueSource
import livedata.addSourceTo
import livedata.combineState
import livedata.mergeWith
import nl.ah.appie.util.network.ConnectionMonitor
import app.preferences7.PreferencesStore
import repository.PromotionRepository
import validity.DataValidity

class DeliveryPromotionGroupDetailViewModel(
    app: Application,
    private val connectionMonitor: ConnectionMonitor,
    private val dataValidity: DataValidity,
    val repository: PromotionRepository,
    val preferences: PreferencesStore
) : AndroidViewModel(app) {

    /**
     * combinedState captures this instance on first access, so replacing the field later leaves
     * the mediator on the old source.
     */
    var groupIdSource = MutableValueSource<Int>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Lazy, so the mediator and its sources are only wired when the fragment first observes it. It
     * is built once per view model and shared across view recreations.
     */
    val combinedState by lazy {
        val mediator = MediatorLiveData<Any>()
        mediator.mergeWith(groupIdSource)
        mediator.mergeWith(isLoading)
        mediator.mergeWith(dataValidity.hasValidity())
        mediator.addSourceTo(ConnectionStateFlow(connectionMonitor), ConnectionChangeHandler(this))
        mediator.combineState(ResultMapper(this))
    }
}
