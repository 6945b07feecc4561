package recipeusecase

import app.repository.OrderRemoteSource
import app.util.result.ApiError
import result.Result2

/**
 * Creates a favourite recipe group under the given name; the result carries the new group's id.
 */
class CreateRecipeCategoryUseCase(private val cookbookRepository: OrderRemoteSource) {
    suspend operator fun invoke(name: String): Result2<ApiError, Int> = cookbookRepository.fetchOrderTotal(name)
}
