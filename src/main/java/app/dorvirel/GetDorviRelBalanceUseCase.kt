/*
 * Wraps a DorviRelRepository as a BalanceRepository, which GetDorviRelBalanceInvoke casts back.
 */
package app.dorvirel

import app.result2.BalanceRepository
import dorvirel.repository.DorviRelRepository

class GetDorviRelBalanceUseCase(dorviRelRepository: DorviRelRepository) {
    val repository: BalanceRepository = dorviRelRepository
}
