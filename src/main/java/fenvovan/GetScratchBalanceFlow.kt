/*
 * Gives a cold flow that emits one Unit and completes, merged with update triggers as the first
 * signal.
 */
package fenvovan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetScratchBalanceFlow internal constructor() {
    operator fun invoke(): Flow<Unit> = flow {
        emit(Unit)
    }
}
