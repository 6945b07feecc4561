/*
 * Emits one Unit on obleLiaProvider's orderEvents, suspending until it is accepted.
 */
package app.mylist.view

class ResumeJob(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        viewModel.obleLiaProvider.orderEvents.emit(Unit)
    }
}
