/*
 * Fills the given scope in a fixed order. First comes a header built from QuestionItemContent.
 * Next, options.size, ItemMapper content types and AnswerItemContent with onOptionSelected are
 * passed to scope.c. Last comes a footer from ConfirmItemContent with onConfirm. With empty
 * options, scope.c receives a size of 0.
 */
package app.scratch

import scratchcard.viewdata.ListState

class GroupListBuilder(
    @JvmField val viewData: ListState,
    @JvmField val onOptionSelected: Function1<*, *>,
    @JvmField val onConfirm: Function0<*>
) : (j0.E_2) -> Unit {

    override fun invoke(scope: j0.E_2) {
        val data = viewData
        val header = QuestionItemContent(data)
        Ex.p_2.a(scope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(1714617516, header, true), 3)
        val options = data.options
        val size = options.size
        val contentType = ItemMapper(options, NullMapper)
        val itemContent = AnswerItemContent(options, data, onOptionSelected)
        scope.c(size, null, contentType, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, itemContent, true))
        val footer = ConfirmItemContent(data, onConfirm)
        Ex.p_2.a(scope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(1312686293, footer, true), 3)
    }
}
