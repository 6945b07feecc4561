/*
 * Extracts the terms-and-conditions link from a loyalty program terms query, giving null if the
 * program, its content or its links are absent.
 */
package app.offers2

import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery

class ExtractValueMapper : (
    LoyaltyProgramTermsAndConditionsUrlQuery.Data,
    List<Any?>
) -> String? {
    override fun invoke(loyaltyData: LoyaltyProgramTermsAndConditionsUrlQuery.Data, error: List<Any?>): String? {
        val loyaltyProgram = loyaltyData.loyaltyProgram
        return loyaltyProgram?.content?.links?.termsAndConditions
    }
}
