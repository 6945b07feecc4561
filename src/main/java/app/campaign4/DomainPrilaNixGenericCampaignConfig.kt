/*
 * Campaign configuration that holds only an optional group name, which may be null.
 */
package app.campaign4

data class DomainPrilaNixGenericCampaignConfig(
    val groupName: String?
) : CampaignConfig
