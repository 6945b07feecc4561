/*
 * One-shot outcomes of the checks, telling the activity to close or show opt-in.
 */
package nl.ah.appie.togo.presentation

import app.optin.OptInState

sealed class OptInResult {

    data object OptInSuccess : OptInResult()

    data object OptInCancel : OptInResult()

    data class OptInRequired(val action: OptInState.OpenOptInState) : OptInResult()
}
