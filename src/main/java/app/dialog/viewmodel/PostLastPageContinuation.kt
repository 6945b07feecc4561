/*
 * Resumes the view model's last-page posting. Each resume stores the result, sets the top bit of
 * labelBits, and calls finishPosting again with this continuation and its owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PostLastPageContinuation(
    private val owner: MainFormDialogViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var viewModel: MainFormDialogViewModel? = null
    var resultState: Int = 0
    var lastResult: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        labelBits = labelBits or Int.MIN_VALUE
        return finishPosting(0, this, owner)
    }
}
