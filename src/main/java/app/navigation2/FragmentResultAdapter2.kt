package app.navigation2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import capture.CaptureError
import capture.CaptureErrorListener
import kotlin.jvm.functions.Function1
import maps.MapCallbacks
import reporting.ErrorReporter

/**
 * Forwards fragment results and capture errors to the wrapped [delegate].
 *
 * Fragment results are wrapped in a [FavoriteResult.FavoriteRecipeResult] before being passed on.
 */
internal class FragmentResultAdapter2(private val delegate: Any) :
    FragmentResultListener, CaptureErrorListener, MapCallbacks.Callback {
    /**
     * The delegate must implement ErrorReporter.Listener, or this cast throws ClassCastException;
     * the error is reported as its string form plus its code.
     */
    override fun onError(imageCaptureException: CaptureError) {
        (delegate as ErrorReporter.Listener).onError(imageCaptureException.toString(), imageCaptureException.errorCode())
    }

    /**
     * The request key is ignored; the delegate must accept a FavoriteRecipeResult, since the
     * generic cast is unchecked and only fails inside invoke.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (delegate as Function1<FavoriteResult.FavoriteRecipeResult, Unit>)
            .invoke(FavoriteResult.FavoriteRecipeResult(result))
    }
}
