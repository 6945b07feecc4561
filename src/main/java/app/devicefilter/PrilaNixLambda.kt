/*
 * Handles a Resource. A ContentResource whose content is ValidationResult.VALID leads to
 * presenter.proceed; any other content, and the error of an ErrorResource, go to wrapTasks. Both
 * of these cases hide the presenter's progress and return true. Any other Resource returns false
 * and changes nothing.
 */
package app.devicefilter

import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import nl.ah.appie.belbetor.list.BelbetorListPresenter
import validation.ValidationResult

public class PrilaNixLambda(
    private val presenter: BelbetorListPresenter,
    private val memberId: String,
    private val wrapTasks: (Any?) -> Unit,
) : (Resource) -> Boolean {

    public override fun invoke(safeReduceResult: Resource): Boolean {
        if (safeReduceResult !is ContentResource) {
            if (safeReduceResult !is ErrorResource) {
                return false
            }
            // The error is passed to wrapTasks before progress is hidden.
            wrapTasks(safeReduceResult.error)
            presenter.progress.hide()
            return true
        }
        val taskResolveResult = safeReduceResult.content
        // A valid result continues with the member, anything else is handed to the callback.
        if (taskResolveResult == ValidationResult.VALID) {
            // wrapTasks is handed to proceed together with memberId rather than called here.
            presenter.proceed(memberId, wrapTasks)
        } else {
            wrapTasks(taskResolveResult)
        }
        presenter.progress.hide()
        return true
    }
}
