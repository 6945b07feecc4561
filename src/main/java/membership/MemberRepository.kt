package membership

import nl.ah.appie.dto.footballpassion.LotterySignUp
import retrofit2.http.Body
import retrofit2.http.PUT

/** The member's football passion lottery registration. */
interface MemberRepository {
    suspend fun signUpForLottery(signUp: LotterySignUp)
}

/** The lottery registration over the app's REST client. */
class LotteryMemberRepository(private val api: LotteryApi) : MemberRepository {
    override suspend fun signUpForLottery(signUp: LotterySignUp) = api.signUp(signUp)
}

interface LotteryApi {
    @PUT("mobile-services/footballpassion/v1/lottery")
    suspend fun signUp(@Body signUp: LotterySignUp)
}
