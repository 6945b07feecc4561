/*
 * Holds a status-code mapper for remote offers and small semantics and predicate lambdas.
 */
package bonus.repository

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import bonus6.QuateVelOffers
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OffersRemoteDataSource.OffersRemoteError
import result.Result2 as Result

internal val RequestNotFoundMapper1 = fun(e: RequestException): Result<OffersRemoteError, Nothing> =
    when (e.resolvedStatusCode) {
        // Only 404 becomes NotFound; every other status becomes an unknown request error.
        404 -> Result.Failure(OffersRemoteError.NotFound)
        else -> Result.Failure(OffersRemoteError.RequestError(ApiError.UnknownError))
    }

/**
 * Gives the node the checkbox role.
 */
internal val CheckboxRoleSemantics: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.Checkbox
    // Reading a semantics property back throws UnsupportedOperationException
    role
}

/**
 * Ignores its argument and returns false for both true and false.
 */
internal val AlwaysFalse = { _: Boolean -> false }
