package app.dorvirel

import dorvirel.domain.DorviRelDataSource
import dorvirel.repository.DorviRelRepository

class GetDorviRelBalanceUseCase(dorviRelRepository: DorviRelRepository) {
    /**
     * Stored as the data-source type; callers cast back when needed.
     */
    val repository: DorviRelDataSource = dorviRelRepository
}
