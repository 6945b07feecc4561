/*
 * Collects small function values: an error mapper, empty semantics blocks, a resume callback and a
 * Boolean identity.
 */
package bonus.repository

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import bonus6.QuateVelOffers
import app.util.result.ApiError
import io.flutter.embedding.android.FlutterFragment
import offers.activation.OffersRemoteDataSource.OffersRemoteError
import result.Result2 as Result

/**
 * Wraps the given error in a failed remote offers result and never yields a success.
 */
internal val ViewEventFunction = fun(requestError: ApiError): Result<OffersRemoteError, QuateVelOffers> {
    return Result.Failure(OffersRemoteError.RequestError(requestError))
}

/**
 * Adds no semantics properties.
 */
internal val NoSemantics: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * Calls the fragment's post-resume handler directly.
 */
internal val PostResumeFunction = { fragment: FlutterFragment -> fragment.onPostResume() }

/**
 * Adds no semantics properties.
 */
internal val NoExtraSemantics: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * Returns its input unchanged.
 */
internal val BooleanIdentity = { value: Boolean -> value }
