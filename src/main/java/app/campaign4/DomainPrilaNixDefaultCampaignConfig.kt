/*
 * Campaign configuration with a default id and name, plus a set of variation groups in which equal
 * groups collapse into one.
 */
package app.campaign4

data class DomainPrilaNixDefaultCampaignConfig(
    val id: Int = 3074,
    val name: String = "[A&S] Product categories list view retest",
    val groups: Set<DomainPrilaNixVariationGroupConfig>,
) : CampaignConfig
