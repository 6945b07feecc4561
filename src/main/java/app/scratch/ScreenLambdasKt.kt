/*
 * Holds two composable lambdas as shared singletons. snackbarContent shows the given SnackbarData
 * through SnackbarHost.Snackbar, and emptyContent emits nothing.
 */
package app.scratch

import androidx.compose.runtime.Composer
import app.settings.SnackbarData
import app.settings.SnackbarHost

object ScreenLambdas {
    @JvmField
    val snackbarContent: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(390364709, SnackbarContent, false)

    @JvmField
    val emptyContent: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1763904232, EmptyContent, false)

    object SnackbarContent : (Any?, Any?, Any?) -> Any? {
        override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
            val snackbarData = o as SnackbarData
            val composer = o1 as Composer
            var changed = (o2 as Number).toInt()
            if ((changed and 6) == 0) {
                // Without a flag from the caller, snackbarData is flagged 4 when composer.M
                // reports true and 2 otherwise.
                changed = changed or if (composer.M(snackbarData)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.i()) {
                composer.H()
            } else {
                // Shifting changed left by 3 and masking with 0x70 moves the snackbarData flag
                // into the position of Snackbar's second argument.
                SnackbarHost.Snackbar(null, snackbarData, null, composer, changed shl 3 and 0x70, 5)
            }
            return Unit
        }
    }

    object EmptyContent : (Any?, Any?) -> Any? {
        override fun invoke(o: Any?, o1: Any?): Any? {
            val composer = o as Composer
            // Whether or not the skip test passes, nothing is emitted; the test only decides
            // whether composer.H runs.
            if (((o1 as Number).toInt() and 3) == 2 && composer.i()) {
                composer.H()
            }
            return Unit
        }
    }
}
