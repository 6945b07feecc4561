/*
 * Marks the checks as loading or failed with a NotEligible error.
 */
package nl.ah.appie.togo.presentation

import app.propositions.ConnectionState

sealed class LoadState {

    data object Loading : LoadState()

    data class Error(val type: ConnectionState.NotEligible) : LoadState()
}
