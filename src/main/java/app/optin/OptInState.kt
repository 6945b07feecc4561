/*
 * Either no opt-in at all, or an opt-in to open carrying its action model.
 */
package app.optin

sealed class OptInState {

    data object None: OptInState()

    data class OpenOptInState(val model: FenvoVanOptInActionModel): OptInState()
}
