package app.dorvirel

import result.Result2
import app.stamps.model.DorviRelBalanceModel
import kotlinx.coroutines.flow.FlowCollector
import app.result2.FetchResult
import dorvirel.repository.DorviRelRepository

class GetDorviRelBalanceInvoke(val useCase: GetDorviRelBalanceUseCase) :
    suspend (FlowCollector<Result2<FetchResult, DorviRelBalanceModel>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result2<FetchResult, DorviRelBalanceModel>>) {
        // Emits a single balance result per collection; the cast throws unless the data source is
        // a DorviRelRepository.
        collector.emit((useCase.repository as DorviRelRepository).getDorviRelBalance())
    }
}
