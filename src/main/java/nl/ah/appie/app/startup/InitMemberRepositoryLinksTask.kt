/*
 * Assigns the same member repository to the OAuth service, its client and the user agent. All
 * three assignments finish before complete() is called.
 */
package nl.ah.appie.app.startup

import members.LegacyMemberRepository
import oauth.OAuthService
import app.startup.StartupTask
import useragent.UserAgent

class InitMemberRepositoryLinksTask(
    val legacyMemberRepository: LegacyMemberRepository,
    val oAuthService: OAuthService,
    val userAgent: UserAgent,
) : StartupTask() {

    override fun run() {
        oAuthService.memberRepository = legacyMemberRepository
        oAuthService.client().memberRepository = legacyMemberRepository
        userAgent.memberRepository = legacyMemberRepository
        complete()
    }
}
