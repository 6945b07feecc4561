package app.dorvirel

import result.Result2
import app.stamps.model.DorviRelBalanceModel
import kotlinx.coroutines.flow.FlowCollector
import dorvirel.repository.DorviRelError
import dorvirel.repository.DorviRelRepository

class GetDorviRelBalanceInvoke(val useCase: GetDorviRelBalanceUseCase) :
    suspend (FlowCollector<Result2<DorviRelError, DorviRelBalanceModel>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result2<DorviRelError, DorviRelBalanceModel>>) {
        // Emits a single balance result per collection; the cast throws unless the data source is
        // a DorviRelRepository.
        collector.emit((useCase.repository as DorviRelRepository).getDorviRelBalance())
    }
}
