package app.banner

import M1.T_2
import M1.g0_2
import app.feedback.webview.TalmeVioFragment
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
class BannerConfigLambda(val target: Any?, val mode: Int) : kotlin.jvm.internal.Lambda(1), Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val target = this.target
        when (mode) {
            // mode 0: semantics block that attaches the measurer's design info
            0 -> {
                // Takes the semantics receiver and the measurer, so this mode runs only inside the
                // banner's semantics block.
                g0_2.a(o as SemanticsPropertyReceiver, target as T_2)
                return Unit
            }
            // any other mode: re-initialises the form with the chosen language
            else -> {
                // The value must be a String here; any other mode value falls into this branch.
                val languageValue = o as String
                val viewModel = (target as TalmeVioFragment).viewModel
                // The event name and form key stay as they are and only the language changes, with
                // the last three arguments passed as null.
                viewModel.initForm(viewModel.eventName, viewModel.formKey, languageValue, null, null, null)
                // Stored after initForm, so the shared selection changes only once the form has
                // been re-initialised with it.
                TalmeVioFragment.selectedLanguage = languageValue
                return Unit
            }
        }
    }
}
