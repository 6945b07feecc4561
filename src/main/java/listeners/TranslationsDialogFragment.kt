/*
 * Lists languages as radio buttons in a dialog and reports the chosen one to a callback. The host
 * calls setLanguages, setCurrentLanguage and setAction before the dialog is created.
 * onCreateDialog then copies the languages into TranslationsViewModel and sets its two flags.
 * Those flags decide which views show and whether the radio group is rebuilt. The apply button
 * runs applyLanguage, which reads the checked button's tag and calls the action only when that tag
 * differs from currentLanguage.
 */
package listeners

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.oblanor.oblanor_android_sdk.core.ex.collectLatestSafe
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.domain.model.Language
import app.databinding2.RadioChoiceBinding

class TranslationsDialogFragment : DialogFragment() {
    private val viewModel by viewModels<TranslationsViewModel>()
    private var binding: RadioChoiceBinding? = null
    /**
     * Starts as Action.ignore, so selecting a language does nothing until setAction supplies a
     * callback.
     */
    private var action: Action = Action.ignore
    /**
     * Stays empty unless setLanguages is called, in which case onCreateDialog uses it in place of
     * the view model's list.
     */
    private var languages: List<Language> = emptyList()
    private var currentLanguage: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated before the collectors below start, since both dereference binding with !!.
        binding = RadioChoiceBinding.inflate(
            layoutInflater, null, false
        )

        // When the flag is true the no-translations text shows and the apply button hides, and the
        // reverse when it is false.
        collectLatestSafe(viewModel.noTranslations) { noTranslations ->
            binding!!.tvNoTranslationsAvailable.visibility =
                if (noTranslations) View.VISIBLE else View.GONE
            binding!!.btnApplyLanguage.visibility =
                if (noTranslations) View.GONE else View.VISIBLE
        }

        // Each true value clears and rebuilds the group. First, entry 0 of the view model's list
        // is replaced with a "default_lang" entry whose label comes from a string resource.
        collectLatestSafe(viewModel.hasLanguages) { hasLanguagesToShow ->
            if (hasLanguagesToShow) {
                // Default language handling
                viewModel.languages[0] = Language(
                    "default_lang",
                    requireContext().getString(2131952419),
                    ""
                )



                binding!!.radioGroup.let { radioGroup ->
                    radioGroup.removeAllViews()
                    viewModel.languages.forEachIndexed { index, languageObj ->
                        val radioButton = RadioButton(context)
                        // A button's id is its list index and its tag is the language value; the
                        // matching loop below and applyLanguage compare against the tag.
                        radioButton.id = index
                        radioButton.tag = languageObj.value
                        radioButton.text = languageObj.label
                        radioButton.setTextColor(
                            radioButton.context.getColorResource(2131099689)
                        )
                        radioGroup.addView(radioButton)
                    }

                    // Checks every button whose tag equals currentLanguage, for example the button
                    // tagged "default_lang" when currentLanguage is "default_lang".
                    var lanFound = false
                    for (i in 0 until radioGroup.childCount) {
                        val child = radioGroup.getChildAt(i) as RadioButton
                        val lan: String = child.tag.toString()
                        if (lan == currentLanguage) {
                            child.isChecked = true
                            lanFound = true
                        }
                    }

                    // With no match, the first button is checked only if its text is exactly
                    // "Default language".
                    if (!lanFound) {
                        val child = radioGroup.getChildAt(0) as RadioButton
                        if (child.text == "Default language") child.isChecked = true
                    }
                }
            }
        }

        binding!!.btnApplyLanguage.setOnClickListener {
            applyLanguage()
        }

        // Initialization of ViewModel state
        viewModel.run {
            // Both lists empty gives the no-translations state. Otherwise a non-empty fragment
            // list overwrites the view model's list, and an empty one keeps the list the view
            // model already holds.
            when {
                this@TranslationsDialogFragment.languages.isEmpty() && this.languages.isEmpty() -> {
                    mutableHasLanguages.value = false
                    mutableNoTranslations.value = true
                }

                else -> {
                    if (this@TranslationsDialogFragment.languages.isNotEmpty()) {
                        this.languages = ArrayList(this@TranslationsDialogFragment.languages)
                    }
                    mutableHasLanguages.value = true
                    mutableNoTranslations.value = false
                }
            }
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding!!.root)
        builder.setCancelable(true)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then; it sizes the window to its
        // content and clears its background.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * For the checked button, the action is invoked only if its tag differs from currentLanguage,
     * and the dialog is dismissed in either case.
     */
    private fun applyLanguage() {
        viewModel.run {
            binding!!.radioGroup.run {
                for (i in 0 until childCount) {
                    val radioButton = getChildAt(i) as RadioButton

                    if (radioButton.isChecked) {
                        val lang: String = radioButton.tag.toString()

                        if (currentLanguage != lang) {
                            action.onLanguageClickListener(lang)
                            dismiss()
                        }
                        dismiss()
                    }
                }

            }
        }
    }

    fun getLanguages(): List<Language> = languages
    fun setLanguages(value: List<Language>) {
        languages = value
    }

    fun getAction(): Action = action
    fun setAction(value: Action) {
        action = value
    }

    fun getCurrentLanguage(): String = currentLanguage
    fun setCurrentLanguage(value: String) {
        currentLanguage = value
    }

    /**
     * Nested class representing actions triggered when a language is selected.
     *
     * @property onLanguageClickListener Lambda function invoked with the selected language code.
     */
    data class Action(
        val onLanguageClickListener: (String) -> Unit,
    ) {
        companion object {
            /**
             * A shared no-op callback used as the default for action.
             */
            val ignore = Action(onLanguageClickListener = {})
        }
    }
}
