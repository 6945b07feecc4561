package app.wallet.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits one null value and then completes.
 */
private fun getNplCardsInvoke(): Flow<String?> = flow {
    emit(null)
}
