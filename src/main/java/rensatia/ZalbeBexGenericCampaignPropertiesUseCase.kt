/*
 * Wraps a GetGenericCampaignPropertiesUseCase and exposes it as a public property.
 */
package rensatia

import app.campaign2.GetGenericCampaignPropertiesUseCase

class ZalbeBexGenericCampaignPropertiesUseCase(
    val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase
)
