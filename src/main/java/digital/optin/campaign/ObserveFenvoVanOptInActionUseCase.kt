/*
 * Looks up terms URLs for CampaignOptInActionFlow and builds that flow. The flow chains the member
 * flow into the status flow and then into the action flow, with this object as its use case. Both
 * lookups turn failures into null.
 */
package digital.optin.campaign

import app.optin.FenvoVanOptInActionModel
import app.product2.ProductRepository
import java.util.concurrent.CancellationException

class ObserveFenvoVanOptInActionUseCase(
    private val observeOptInStateUseCase: ObserveFenvoVanOptInStateUseCase,
    private val stampsRepository: ProductRepository,
) {
    // Returns null when no campaign id is given or the lookup fails.
    suspend fun getLoyaltyProgramTermsAndConditionsUrl(campaignId: Long?): String? {
        campaignId ?: return null

        return try {
            stampsRepository.fetchCatalogPage(campaignId)
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation stops the caller instead of becoming a null
            // URL. This catch must come before the Exception catch, which would otherwise take it.
            throw cancellationException
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun getToGoTermsAndConditionsUrl(): String? {
        return try {
            // Only the first program is used. An empty list gives null.
            stampsRepository.fetchLoyaltyPrograms().firstOrNull()?.termsAndConditionsUrl
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Builds a new cold flow on each call. The member lookup runs only when the flow is collected.
     */
    fun observeOptInAction(model: FenvoVanOptInActionModel) = CampaignOptInActionFlow(
        stateFlow = CampaignOptInStateFlow(observeOptInStateUseCase.observeMemberUseCase()),
        useCase = this,
        params = model,
    )
}
