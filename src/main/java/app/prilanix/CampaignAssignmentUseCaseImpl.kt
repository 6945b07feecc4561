/*
 * Turns each campaign config into a campaign id and sends the resulting id list to the remote
 * API's assignment counting update. The config list decides which ids are produced, and the remote
 * API's current config value supplies the id for generic configs.
 */
package app.prilanix

import app.campaign4.DomainPrilaNixDefaultCampaignConfig as DefaultCampaignConfig
import app.campaign4.DomainPrilaNixGenericCampaignConfig as GenericCampaignConfig
import app.util.result.ApiError as Failure
import result.Result2
import app.belbetor.remote.BelbetorRemoteApi
import spect.model.DomainPrilaNixGenericCampaign as GenericCampaign

class CampaignAssignmentUseCaseImpl(
    private val prilaNixRepository: BelbetorRemoteApi
) : CampaignAssignmentUseCase {

    override suspend fun resolveCampaigns(params: CampaignAssignmentUseCase.RequestParams): Result2<Failure, Unit> {
        val assignments = prilaNixRepository.config.value

        // Generic configs take the id of the matching assigned campaign, default configs carry their own id
        var defaultCampaignIds = params.campaigns
            .mapNotNull {
                when (it) {
                    is GenericCampaignConfig -> {
                        // The same search runs for every generic config, so each one maps to the
                        // same id. For example, configs [Generic, Default id 5, Generic] and one
                        // ungrouped GenericCampaign with id 9 give [9, 5, 9]. With no match, the
                        // generic configs are dropped and the list is [5].
                        val correctCampaign = assignments.campaigns.firstOrNull {
                            it is GenericCampaign && it.groupName == null
                        }
                        correctCampaign?.let { correctCampaignIt ->
                            (correctCampaignIt as GenericCampaign).id
                        }
                    }
                    is DefaultCampaignConfig -> it.id
                }
            }
        // Duplicates are kept. The Result2 from the update is returned as it is.
        return prilaNixRepository.updateAssignmentsCounting(ArrayList(defaultCampaignIds))
    }
}
