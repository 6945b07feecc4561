/*
 * Emits a single null, which starts one flatMapLatest run.
 */
package app.wallet.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getNplCardsInvoke(): Flow<String?> = flow {
    emit(null)
}
