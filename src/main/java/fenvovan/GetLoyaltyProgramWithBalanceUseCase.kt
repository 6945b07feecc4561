package fenvovan

import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramWithBalanceModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class GetLoyaltyProgramWithBalanceUseCase(
    val getLoyaltyProgramUseCase: GetLoyaltyProgramUseCase,
    val getLoyaltyBalanceUseCase: GetLoyaltyBalanceUseCase
) {
    /**
     * The refreshed program (its FAQ link sanitized) with the member's balance, as the continuations of this class
     * fetch them; a failed program fails the whole, a failed balance leaves it Unavailable.
     */
    suspend operator fun invoke(programId: Long): Result<LoyaltyProgramWithBalanceModel> =
        CombineLoyaltyResultsContinuation().combine(
            getLoyaltyProgramUseCase.getLoyaltyProgram(programId, true).mapCatching { sanitizeProgram(it) },
            getLoyaltyBalanceUseCase(programId, false),
        )

    // Adds mobile=true to the FAQ link; a link that cannot be parsed is dropped.
    internal fun sanitizeProgram(program: CampaignDetails): CampaignDetails {
        return program.copy(
            content = program.content?.copy(
                faq = program.content.faq?.copy(
                    seeMoreLink = program.content.faq.seeMoreLink?.let { urlString ->
                        val retVal = urlString.toHttpUrlOrNull()
                            ?.newBuilder()
                            ?.addQueryParameter("mobile", "true")
                            ?.build()
                            ?.toString()
                        // Null when the string is not an absolute http or https URL, so such a
                        // link is removed.
                        retVal
                    }
                )
            )
        )
    }
}
