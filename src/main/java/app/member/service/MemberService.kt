/*
 * Retrofit interface for member unsubscribing: a GET returns the blockers for unsubscribing, and a
 * POST sends the unsubscribe request as its body. Both must be called from a coroutine.
 */
package app.member.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import nl.ah.appie.dto.member.MemberUnsubscribeRequest
import nl.ah.appie.dto.member.UnsubscribeBlockers

interface MemberService {

    @GET("member/v3/unsubscribe-blockers")
    suspend fun getUnsubscribeBlockers(): UnsubscribeBlockers

    /**
     * Returns Unit, so Retrofit throws HttpException on a non-2xx status rather than returning an
     * error value.
     */
    @POST("member/v3/member/unsubscribe")
    suspend fun unsubscribe(@Body request: MemberUnsubscribeRequest)
}
