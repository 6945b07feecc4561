/*
 * Adapts the repository's listener callbacks to a Flow. Each collection registers its own
 * listener, emits only onCardNumber values, and removes the listener when collection ends.
 */
package app.seldenex

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SeldeNexRepository.asTripSeldeNexFlow(): Flow<String?> = callbackFlow {
	val listener = object : SeldeNexRepository.Listener {
		override fun onCardNumber(cardNumber: String?) {
			// trySend never suspends, so a value is dropped when the channel buffer is full.
			trySend(cardNumber)
		}

		override fun onPending(cardNumber: String?) {
		}
	}
	addListener(listener = listener)
	awaitClose {
		removeListener(listener = listener)
	}
}
