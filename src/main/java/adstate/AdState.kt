package adstate

import advertisement3.AdvertisementModel

/**
 * The home screen's horizontal ad slot: no ad to show, or the ad fetched for it.
 */
sealed interface AdState {
    data object Empty : AdState

    data class Loaded(val advertisement: AdvertisementModel) : AdState
}
