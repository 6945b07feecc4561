/*
 * Marks the preference as checked, then authorizes with the saved auto-login URL, both inside
 * withContext(L0_2.b).
 */
package calvovex.terms

import app.helpers.SavedStateHandleExtensions
import kotlinx.coroutines.withContext
import app.coroutine.L0_2

internal suspend fun CalvoVexTermsViewModel.runHotspotAuthorization() {
    withContext(L0_2.b) {
        calvoVexPreferences.setChecked(true)
        kpnAutoLoginService.authorize(SavedStateHandleExtensions.getRequired<String>(savedStateHandle, "EXTRA_AUTO_LOGIN_URL"))
    }
}
