/*
 * Holds two preallocated composable lambdas: one shows a single string resource as text, and one
 * shows the filled close icon with a string resource as its description. Each is a stateless
 * singleton function object wrapped once in a ComposableLambdaImpl with a fixed integer key.
 * Callers share these same instances through the two JvmField fields.
 */
package customerservice.webview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import A0.t2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object ComposableLambdas {
    @JvmField
    val TextPreviewContent: ComposableLambdaImpl = ComposableLambdaImpl(-183398814, TextPreviewLambda, false)

    @JvmField
    val IconPreviewContent: ComposableLambdaImpl = ComposableLambdaImpl(400726465, IconPreviewLambda, false)

    /**
     * When drawn, emits one Text whose content is the string resource resolved through the current
     * composer.
     */
    private object TextPreviewLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips the content when nothing changed and the composer allows skipping.
            if ((changed and 3) == 2 && composer.i()) {
                composer.H()
            } else {
                Text(
                    stringResource(2131952404, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070,
                )
            }
        }
    }

    /**
     * Uses the same skip test as the text lambda; when drawn, passes the close icon and its
     * resolved description string to the icon call.
     */
    private object IconPreviewLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips the content when nothing changed and the composer allows skipping.
            if ((changed and 3) == 2 && composer.i()) {
                composer.H()
            } else {
                t2_2.b(
                    Icons.Filled.Close,
                    stringResource(2131953361, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
            }
        }
    }
}
