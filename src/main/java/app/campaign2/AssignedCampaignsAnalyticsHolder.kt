/*
 * Holds an AssignedCampaignsAsAnalyticsStringUseCase in a public property, with no behavior.
 */
package app.campaign2

class AssignedCampaignsAnalyticsHolder(val assignedCampaignsAsAnalyticsStringUseCase: AssignedCampaignsAsAnalyticsStringUseCase) {

}
