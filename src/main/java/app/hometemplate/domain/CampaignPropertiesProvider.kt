/*
 * Holds the generic campaign properties use case that HomeTemplateUseCase reads through this
 * wrapper.
 */
package app.hometemplate.domain

import app.campaign2.GetGenericCampaignPropertiesUseCase

class CampaignPropertiesProvider(
    val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
)
