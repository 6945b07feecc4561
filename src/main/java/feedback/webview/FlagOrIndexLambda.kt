/*
 * A three-argument function object whose behaviour depends on index. The arguments arrive untyped
 * and are cast, so an argument of the wrong type throws ClassCastException.
 */
package feedback.webview

internal class FlagOrIndexLambda(
    private val fragment: Any,
    private val index: Int
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        isBackward: Any?,
        isBackwardEdgeSwipe: Any?,
        isForwardEdgeSwipe: Any?
    ): Any {
        // index 0: page selection callback on the fragment; otherwise a lookup in an int array
        when (index) {
            0 -> {
                (fragment as FeedbackFormFragment).apply {
                    if (!viewModel.isReadyToPost) {
                        if (isBackward as Boolean) selectPage((isForwardEdgeSwipe as Number).toInt())
                        else selectPage(null)
                    }
                    // The reset runs even when no page was selected, so a set isReadyToPost only
                    // skips the next call.
                    viewModel.isReadyToPost = false
                }
                return Unit
            }
            else -> return (fragment as IntArray)[(isBackwardEdgeSwipe as Number).toInt()]
        }
    }
}
