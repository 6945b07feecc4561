/*
 * Load state for an advertisement: idle, loading, or available with the loaded AdvertisementModel,
 * typed as Marker too.
 */
package shopping.intent.state

import advertisement3.AdvertisementModel
import app.helpers.Marker

sealed interface GarleTroState : Marker {
    object Idle : GarleTroState
    data object Loading : GarleTroState
    data class Available(val model: AdvertisementModel) : GarleTroState

    companion object {
        const val zero: Int = 0
    }
}
