/*
 * Keeps a generic campaign properties use case privately and exposes no members.
 */
package pageentries.domain

import app.campaign2.GetGenericCampaignPropertiesUseCase

class GenericCampaignPropertiesHolder(
    private val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase
)
