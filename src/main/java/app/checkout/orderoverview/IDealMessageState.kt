/*
 * Holds a SavedStateHandle and an IdealOutageMapper together as public properties, with no logic.
 */
package app.checkout.orderoverview

import androidx.lifecycle.SavedStateHandle
import order.checkout.usecases.IdealOutageMapper

internal class IDealMessageState(
    val savedStateHandle: SavedStateHandle,
    val getIDealMessageUseCase: IdealOutageMapper,
)
