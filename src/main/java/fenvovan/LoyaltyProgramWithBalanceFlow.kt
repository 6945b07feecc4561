/*
 * Maps each upstream program Result to one emitted Result: failures pass through, successes go
 * through sanitizeProgram, which adds mobile=true to the FAQ link or drops an unparseable one.
 */
package fenvovan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.loyalty.CampaignDetails
import java.util.concurrent.CancellationException

class LoyaltyProgramWithBalanceFlow(
    private val upstream: Flow<Result<CampaignDetails>>,
    private val useCase: GetLoyaltyProgramWithBalanceUseCase,
) : Flow<Result<CampaignDetails>> {
    override suspend fun collect(collector: FlowCollector<Result<CampaignDetails>>) {
        upstream.collect { result ->
            val enrichedResult: Result<CampaignDetails> = result.fold(
                onSuccess = { program ->
                    try {
                        val sanitizedProgram = useCase.sanitizeProgram(program)
                        Result.success(sanitizedProgram)
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation stops collection; any other sanitizing
                        // exception becomes a failure for that item and the flow continues.
                        throw e
                    } catch (e: Exception) {
                        Result.failure(e)
                    }
                },
                onFailure = { Result.failure(it) }
            )
            collector.emit(enrichedResult)
        }
    }
}
