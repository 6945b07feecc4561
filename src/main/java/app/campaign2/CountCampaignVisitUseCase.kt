/*
 * Declares an empty interface that CountCampaignVisitUseCaseImpl implements.
 */
package app.campaign2

interface CountCampaignVisitUseCase {

}
