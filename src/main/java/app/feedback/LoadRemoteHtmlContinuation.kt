@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadRemoteHtmlContinuation(
  internal val viewModel: WebComponentViewModel,
  completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  /**
   * The stored result is read back by loadRemoteHtml when it resumes at the saved label.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks this call as a resumption of the suspended function.
    label = label or Int.MIN_VALUE
    // Passing null is fine on resumption; the original argument lives in the state saved on this
    // continuation.
    return viewModel.loadRemoteHtml(null, this)
  }
}
