package app.bridevel

import nl.ah.appie.dto.belbetor.Trip

/** Coroutine helpers for BelbetorBasketRepository. */

/** Passes the started trip to the callback. */
internal suspend fun startTripCoroutine(onTripStarted: (Trip) -> Unit, trip: Trip) =
    onTripStarted(trip)
