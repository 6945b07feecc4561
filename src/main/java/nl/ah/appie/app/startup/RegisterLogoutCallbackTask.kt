/*
 * Installs one logout handler on the OAuth service for both explicit logouts and failed token
 * refreshes. The handler clears user settings and shows the reason when logout was not
 * device-initiated. It then logs the member out of the membership repository.
 */
package nl.ah.appie.app.startup

import app.login.base.ReasonMessage
import messaging.MessageBoard
import app.oauth.token.LogoutReason
import app.oauth.token.OAuthService
import app.preferences2.AppPreferences
import app.member.repository.MembershipRepository
import app.startup.StartupTask

class RegisterLogoutCallbackTask(
    private val preferencesProvider: AppPreferences,
    private val oAuthService: OAuthService,
    private val memberRepository: MembershipRepository,
    private val messageBoard: MessageBoard,
) : StartupTask() {
    override fun run() {
        val onLogoutAction: (suspend (reason: LogoutReason) -> Unit) = { reason ->
            preferencesProvider.userSettingsPreferences().edit().clear().commit()

            if ( reason != LogoutReason.LogOutOnThisDevice ) {
                // LogOutOnThisDevice posts no message.
                messageBoard.post(ReasonMessage(reason))
            }

            memberRepository.logout(reason = reason)
        }

        oAuthService.onLogout = onLogoutAction
        // A failed token refresh takes the same path as a logout.
        oAuthService.tokenRepository.refreshFailureCallback = onLogoutAction

        complete()
    }
}
