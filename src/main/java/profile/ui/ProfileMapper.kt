/*
 * Holds two function values: one turns a miles balance response into an ActivationStatus, the
 * other sets a marker node's visibility.
 */
package profile.ui

import app.activation.ActivationStatus
import app.graphql3.MilesBalanceQuery
import app.model4.MilesErrorState
import com.google.maps.android.compose.MarkerNode

internal object ProfileMapper {
    val mapper: (MilesBalanceQuery.Data, List<*>) -> ActivationStatus = { response, extensions ->
        when {
            // A present balance wins over any error state, so only a null balance reaches the
            // error checks.
            response.milesBalance.balance != null -> ActivationStatus.Success(response.milesBalance.balance)
            response.milesBalance.errorState == MilesErrorState.NOT_OPTED_IN -> ActivationStatus.Failure.NotOptedIn
            // Any error state other than these two falls through to Unknown.
            response.milesBalance.errorState == MilesErrorState.AUTHENTICATION_REQUIRED -> ActivationStatus.Failure.AuthenticationRequired
            else -> ActivationStatus.Failure.Unknown
        }
    }

    // Passes the flag on to the overlay's marker
    val updateVisibility: MarkerNode.(Boolean) -> Unit = { visible ->
        marker.setVisible(visible)
    }
}
