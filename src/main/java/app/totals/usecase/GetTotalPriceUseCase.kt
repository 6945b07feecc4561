/*
 * Requests a total price from the repository for the given Long-to-Int map and reduces the result
 * to the model or null.
 */
package app.totals.usecase

import app.totals.repository.DefaultTotalPriceRepository
import app.totals.repository.TotalPriceRepository
import result.Result2 as Result
import totalprice.TotalPriceModel

class GetTotalPriceUseCase(totalPriceRepository: DefaultTotalPriceRepository) {
    private val totalPriceRepository: TotalPriceRepository = totalPriceRepository

    suspend operator fun invoke(items: Map<Long, Int>): TotalPriceModel? {
        val totalPriceResult = totalPriceRepository.getTotalPrice(items)
        // Failure details are dropped; callers only see null.
        return when (totalPriceResult) {
            is Result.Success -> totalPriceResult.value
            is Result.Failure -> null
        }
    }
}
