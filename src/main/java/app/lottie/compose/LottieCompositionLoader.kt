/*
 * Loads a Lottie composition by calling A_2.a with normalized folder and extension arguments. On
 * each failure it asks onRetry whether to try again. A successful result is stored in b and passed
 * to a.a0 of the current state value, and the last error goes to its a method.
 */
package app.lottie.compose

import androidx.compose.runtime.MutableState
import android.content.Context

suspend fun loadLottieComposition(
    context: Context,
    mutableComposition: MutableState<o_2>,
    onRetry: suspend (Int, Throwable) -> Boolean,
    assetSource: p_2,
    fileName: String,
    fontsFolder: String?,
    imagesFolder: String?,
    extension: String,
) {
    // Retry loop: keep attempting until the composition succeeds, asking onRetry after each failure

    var retryCount = 0
    // This holds the latest failure and is non-null whenever retryCount > 0, so the !! below runs
    // only after a failure.
    var throwable: Throwable? = null

    // The first pass skips onRetry; after n failures onRetry receives n and the latest error, for
    // example (1, error) after the first failure. The loop also stops as soon as e's value is
    // true.
    while (!mutableComposition.value.e.value && (retryCount == 0 || onRetry(retryCount, throwable!!))) {
        try {
            // Normalize folder paths
            val normalizedImagesFolder =
                imagesFolder?.takeIf { it.isNotBlank() }?.let {
                    // This adds a missing trailing slash, for example "images" becomes "images/",
                    // while a null or blank folder stays null.
                    if (it.endsWith("/")) it else "$it/"
                }

            val normalizedFontsFolder =
                fontsFolder?.takeIf { it.isNotBlank() }?.let {
                    if (it.endsWith("/")) it else "$it/"
                }

            // Normalize extension
            val normalizedExtension =
                extension.takeIf { it.isNotBlank() && !it.startsWith(".") }?.let {
                    ".$it"
                } ?: extension

            // Load composition
            val result = A_2.a(
                context,
                assetSource,
                normalizedImagesFolder,
                normalizedFontsFolder,
                normalizedExtension,
                fileName,
            )

            // Apply composition safely
            val compositionResult = mutableComposition.value
            // Locking the current value keeps the check of d and the writes to b and a.a0 together
            // for any code that locks the same object.
            synchronized(compositionResult) {
                if (!compositionResult.d.value) {
                    compositionResult.b.value = result
                    compositionResult.a.a0(result)
                }
            }
        } catch (error: Throwable) {
            throwable = error
            // Only failures are counted, so this number is the count that onRetry receives.
            retryCount++
        }
    }

    // Final failure handling
    if (!mutableComposition.value.d.value && throwable != null) {
        // throwable stays set after any failure even if a later attempt succeeded, so only d's
        // value decides whether the last error is passed on.
        mutableComposition.value.a(throwable)
    }
}
