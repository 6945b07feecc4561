/*
 * Shows a styled alert dialog and routes its button taps to callbacks through the fragment result
 * API. The Builder folds texts into a Serializable Arguments value kept in the fragment bundle.
 * show registers one ResultCallbackAdapter per callback on the host's child fragment manager,
 * keyed by the tag plus a positive or negative suffix. The dialog joins that same manager, so a
 * tap posts an empty result under the matching key, which reaches the listener, and then the
 * dialog dismisses.
 */
package app.dialog3

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.ScrollFooterBinding
import androidx.core.os.bundleOf
import java.io.Serializable

class StyledDialogFragment : DialogFragment() {
    data class Arguments(
        val title: String? = null,
        val description: String? = null,
        val primaryButtonText: String? = null,
        val secondaryButtonText: String? = null,
        val isCancelable: Boolean = true,
    ) : Serializable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ScrollFooterBinding.inflate(LayoutInflater.from(requireContext()))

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

        isCancelable = arguments.isCancelable

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(arguments.isCancelable)
            .create()
            .apply { setCanceledOnTouchOutside(arguments.isCancelable) }
    }

    class Builder(
        private val context: Context,
    ) {
        private var onPositiveResult: (() -> Unit)? = null
        private var onNegativeResult: (() -> Unit)? = null
        /**
         * Starts with every text null and cancelable true; each setter swaps in a copy, so show
         * sees the last value set for each field.
         */
        private var arguments: Arguments = Arguments()

        /**
         * Resource ids are resolved to strings at once, so Arguments carries plain text that can
         * be serialized.
         */
        fun setTitle(@StringRes textResId: Int) = apply {
            arguments = arguments.copy(title = context.getString(textResId))
        }

        fun setDescription(@StringRes textResId: Int) = apply {
            arguments = arguments.copy(description = context.getString(textResId))
        }

        fun setTitle(text: String) = apply { arguments = arguments.copy(title = text) }

        fun setDescription(text: String) = apply { arguments = arguments.copy(description = text) }

        fun setCancelable(isCancelable: Boolean) = apply {
            arguments = arguments.copy(isCancelable = isCancelable)
        }

        /**
         * A button is shown only when its text is set, and that happens only here, so a visible
         * positive button always has a callback registered by show.
         */
        fun setPositiveButton(@StringRes textResId: Int, onResult: () -> Unit) = apply {
            arguments = arguments.copy(primaryButtonText = context.getString(textResId))
            onPositiveResult = onResult
        }

        fun setNegativeButton(@StringRes textResId: Int, onResult: () -> Unit) = apply {
            arguments = arguments.copy(secondaryButtonText = context.getString(textResId))
            onNegativeResult = onResult
        }

        fun show(fragment: Fragment, tag: String) {
            onPositiveResult?.let {
                // With tag "delete" the key is "deletepositive_button_key", the same string that
                // sendPositiveResult builds from the dialog's tag.
                val resultKey = tag + "positive_button_key"
                // Tied to the host fragment's lifecycle; registering again under the same key
                // replaces this listener.
                fragment.childFragmentManager.setFragmentResultListener(resultKey, fragment, ResultCallbackAdapter(it))
            }

            onNegativeResult?.let {
                val resultKey = tag + "negative_button_key"
                fragment.childFragmentManager.setFragmentResultListener(resultKey, fragment, ResultCallbackAdapter(it))
            }

            // Create dialog and add it to the childFragmentManager
            val dialogArguments = arguments
            val dialog = StyledDialogFragment()
            dialog.arguments = bundleOf("arguments" to dialogArguments)
            // Listeners and dialog must share this manager, because the dialog posts to its
            // parentFragmentManager, which is this one.
            dialog.showIfNotShown(fragment.childFragmentManager, tag)
        }
    }

    companion object {
        fun StyledDialogFragment.sendPositiveResult() {
            // The tag here is the one passed to show, so the key matches that listener;
            // requireNotNull throws if there is no tag.
            val resultKey = requireNotNull(tag) + "positive_button_key"
            parentFragmentManager.setFragmentResult(resultKey, bundleOf())
            dismiss()
        }

        fun StyledDialogFragment.sendNegativeResult() {
            val resultKey = requireNotNull(tag) + "negative_button_key"
            parentFragmentManager.setFragmentResult(resultKey, bundleOf())
            dismiss()
        }
    }
}
