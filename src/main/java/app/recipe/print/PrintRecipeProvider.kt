/*
 * Prints an HTML string through the Android print framework by loading it into an off-screen
 * WebView on the main thread. Once loading finishes, the WebView's print adapter is handed to
 * PrintManager. The coroutine stays suspended until the job has been submitted. Any exception
 * becomes a failed Result, while cancellation is rethrown.
 */
package app.recipe.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PrintRecipeProvider {
    suspend fun print(
        context: Context,
        html: String,
        jobName: String
    ): Result<Unit> = try {
        // WebView has to be created and driven on the main thread, so the whole load-and-print
        // sequence runs there.
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                val webView = WebView(context)
                cont.invokeOnCancellation {
                    // Errors from stopLoading are swallowed so the cancellation handler itself
                    // cannot throw.
                    try { webView.stopLoading() } catch (_: Exception) {}
                }
                // The print job is started once the HTML has finished loading.
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean = false

                    override fun onPageFinished(view: WebView, url: String?) {
                        val printManager = context
                            .getSystemService(Context.PRINT_SERVICE) as PrintManager
                        val adapter = webView.createPrintDocumentAdapter(jobName)
                        try {
                            printManager.print(
                                jobName,
                                adapter,
                                PrintAttributes.Builder().build()
                            )
                            // Resumes as soon as print() returns, which only submits the job;
                            // actual printing is not awaited.
                            cont.resume(Unit)
                        } catch (e: Exception) {
                            cont.resumeWithException(e)
                        }
                    }
                }
                // Using the asset folder as base URL lets relative links in the HTML resolve to
                // bundled app assets.
                webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a failed Result.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
