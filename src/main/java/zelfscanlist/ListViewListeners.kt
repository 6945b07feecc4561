package zelfscanlist

import android.content.DialogInterface
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Prompt
import nl.ah.appie.velvetia.list.VelvetiaListView
import progress.ProgressState

/** The list's loader's retry button: the list is loaded again. */
class RetryClickListener(private val view: VelvetiaListView) : (ProgressState) -> Unit {
    override fun invoke(state: ProgressState) {
        view.presenter.start()
    }
}

/** The question's first answer goes to the presenter. */
class FirstAnswerClickListener(private val view: VelvetiaListView, private val prompt: Prompt) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.presenter.onAnswer(prompt, prompt.answers[0].response)
    }
}

/** The question's second answer goes to the presenter. */
class SecondAnswerClickListener(private val view: VelvetiaListView, private val prompt: Prompt) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.presenter.onAnswer(prompt, prompt.answers[1].response)
    }
}

/** A row swiped away takes its item off the list. */
class ItemSwipeListener(private val view: VelvetiaListView) {
    fun onItemSwiped(item: Item) {
        view.presenter.onItemRemoved(item)
    }
}
