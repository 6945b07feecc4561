/*
 * Shows an alert dialog whose title, description, two buttons and cancelability come from a
 * serialized Arguments object, and reports button taps as fragment results. Views whose text is
 * null or empty are hidden. Each tap posts an empty result to the parent fragment manager under
 * the dialog's tag plus a fixed suffix, then dismisses, so a listener registered there with that
 * key is notified.
 */
package app.dialog3

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.ScrollFooterBinding
import androidx.core.os.bundleOf
import java.io.Serializable

class HorizontalButtonsStyledDialog : DialogFragment() {
    data class Arguments(
        val title: String? = null,
        val description: String? = null,
        val primaryButtonText: String? = null,
        val secondaryButtonText: String? = null,
        val isCancelable: Boolean = true,
    ) : Serializable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ScrollFooterBinding.inflate(LayoutInflater.from(requireContext()))

        // Throws if the bundle has no Arguments under "arguments", so callers must put it there
        // before showing.
        val arguments = requireArguments().getSerializable("arguments") as Arguments

        binding.title.text = arguments.title
        binding.title.isVisible = arguments.title.isNullOrEmpty() == false

        binding.description.text = arguments.description
        binding.description.isVisible = arguments.description.isNullOrEmpty() == false

        binding.positiveButton.text = arguments.primaryButtonText
        binding.positiveButton.isVisible = arguments.primaryButtonText.isNullOrEmpty() == false

        binding.positiveButton.setOnClickListener {
            sendPositiveResult()
        }

        binding.secondaryButton.text = arguments.secondaryButtonText
        binding.secondaryButton.isVisible = arguments.secondaryButtonText.isNullOrEmpty() == false
        binding.secondaryButton.setOnClickListener {
            sendNegativeResult()
        }

        // The flag goes to the fragment, the alert builder and outside touches, so back presses
        // and taps outside the dialog all follow the same setting.
        isCancelable = arguments.isCancelable
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(arguments.isCancelable)
            .create()
            .apply { setCanceledOnTouchOutside(arguments.isCancelable) }
    }

    companion object {
        @JvmStatic
        fun HorizontalButtonsStyledDialog.sendPositiveResult() {
            // requireNotNull throws if the dialog was shown without a tag, and the tag is what
            // keeps the keys of different dialogs apart.
            val resultKey = requireNotNull(tag) + "positive_button_key"
            parentFragmentManager.setFragmentResult(resultKey, bundleOf())
            dismiss()
        }

        fun HorizontalButtonsStyledDialog.sendNegativeResult() {
            val resultKey = requireNotNull(tag) + "negative_button_key"
            parentFragmentManager.setFragmentResult(resultKey, bundleOf())
            dismiss()
        }
    }
}
