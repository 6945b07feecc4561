package cookies

import javax.inject.Inject

/**
 * Marks the cookie consent as shown in this app session; the startup screen's view model is
 * handed one.
 */
class SetCookieConsentShownThisSessionUseCase @Inject constructor()
