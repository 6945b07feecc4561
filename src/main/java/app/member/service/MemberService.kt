package app.member.service

import app.network.Body
import app.network.GetRequest
import app.network.PostRequest
import nl.ah.appie.dto.member.MemberUnsubscribeRequest
import nl.ah.appie.dto.member.UnsubscribeBlockers

interface MemberService {

    /**
     * Returns the blockers for unsubscribing the current member.
     */
    @GetRequest("member/v3/unsubscribe-blockers")
    suspend fun getUnsubscribeBlockers(): UnsubscribeBlockers

    /**
     * Suspends until the unsubscribe post completes; the call returns no body.
     */
    @PostRequest("member/v3/member/unsubscribe")
    suspend fun unsubscribe(@Body request: MemberUnsubscribeRequest)
}
