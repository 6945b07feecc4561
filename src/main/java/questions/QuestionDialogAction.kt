package questions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import dialogs.showDialog
import lannonia.LannoNiaDialogFragment
import nl.ah.appie.dto.belbetor.Prompt

/** Asks the trip's bottle-or-crate question: the prompt's first answer is the bottle, its second the crate. */
class QuestionDialogAction(private val prompt: Prompt, private val kind: Int) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        val dialog = LannoNiaDialogFragment()
        dialog.arguments = bundleOf(
            "itemDesc" to prompt.question,
            "bottleCode" to prompt.answers.getOrNull(0)?.response,
            "crateCode" to prompt.answers.getOrNull(1)?.response,
        )
        showDialog(dialog, fragmentManager, "LannoNiaDialogFragment")
    }
}
