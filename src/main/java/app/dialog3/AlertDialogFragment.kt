/*
 * A DialogFragment whose whole setup travels in its arguments Bundle. The nested builder writes
 * the title, message, button texts, per-button argument bundles and dismiss-only flags under fixed
 * keys, and build() hands that Bundle to a new fragment. onCreateDialog reads the Bundle back into
 * an AlertDialog and registers the fragment as the click listener of each button. Clicks and
 * dismissals are offered in turn to the target fragment, the parent fragment and the activity,
 * stopping at the first AlertDialogListener that returns true. A click that no listener handles
 * throws unless its button was marked dismiss-only.
 */
package app.dialog3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AlertDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    /** A new [AlertDialogBuilder]. */
    object Builder {
        /**
         * Each call returns a separate builder with its own Bundle, so settings never carry over
         * from one dialog to the next.
         */
        operator fun invoke(): AlertDialogBuilder = AlertDialogBuilder()
    }

    class AlertDialogBuilder {
        /**
         * build() assigns this Bundle itself as the new fragment's arguments, so every setter must
         * be called before build().
         */
        val arguments = Bundle()

        /**
         * Stores the id under key plus RESOURCE_ID and removes any text stored under the bare key,
         * so the id wins. For example, KEY_MESSAGE becomes "AlertDialogFragment.messageresId". It
         * is used for the title and message as well as for buttons.
         */
        private fun putButtonResId(key: String, @StringRes resId: Int, bundle: Bundle) {
            bundle.remove(key)
            bundle.putInt("$key$RESOURCE_ID", resId)
        }

        /**
         * onCreateDialog treats a missing key as cancelable, so only this call turns cancelling
         * off.
         */
        fun setNotCancelable() {
            arguments.putBoolean(KEY_CANCELABLE, false)
        }

        /** As [setNotCancelable]. */
        fun disableCancel() = setNotCancelable()

        /** The positive button, [dismissOnClick] as its dismiss-only flag. */
        fun setPositiveButton(@StringRes textResId: Int, dismissOnClick: Boolean) = setPositiveButton(textResId, null, dismissOnly = dismissOnClick)

        /**
         * The negative button's argument Bundle is always stored as null, so listeners receive
         * null for negative clicks.
         */
        fun setNegativeButton(@StringRes textResId: Int, dismissOnly: Boolean = false) {
            putButtonResId(KEY_NEGATIVE_BUTTON, textResId, arguments)
            arguments.putBoolean(KEY_NEGATIVE_BUTTON_DISMISS_ONLY, dismissOnly)
            arguments.putBundle(KEY_NEGATIVE_BUTTON_ARGUMENTS, null)
        }

        /**
         * buttonArguments is handed back unchanged as the third parameter of onDialogButtonClicked
         * when the positive button is clicked.
         */
        fun setPositiveButton(@StringRes textResId: Int, buttonArguments: Bundle? = null, dismissOnly: Boolean = false) {
            putButtonResId(KEY_POSITIVE_BUTTON, textResId, arguments)
            arguments.putBoolean(KEY_POSITIVE_BUTTON_DISMISS_ONLY, dismissOnly)
            arguments.putBundle(KEY_POSITIVE_BUTTON_ARGUMENTS, buttonArguments)
        }

        fun setTitle(@StringRes titleResId: Int) {
            putButtonResId(KEY_TITLE, titleResId, arguments)
        }

        fun setMessage(@StringRes messageResId: Int) {
            putButtonResId(KEY_MESSAGE, messageResId, arguments)
        }

        // the text form the external-URL warning sets; resolveText reads it
        // under the bare key when no resource id is set
        fun setMessage(message: CharSequence) {
            // Without this removal, an earlier setMessage(resId) would still win, because
            // resolveText checks the id before the text.
            arguments.remove("$KEY_MESSAGE$RESOURCE_ID")
            arguments.putCharSequence(KEY_MESSAGE, message)
        }

        /**
         * onCreateDialog reads nothing but these arguments, so the dialog can be rebuilt from them
         * whenever the fragment is recreated from saved state.
         */
        fun build(): AlertDialogFragment {
            return AlertDialogFragment().apply {
                arguments = this@AlertDialogBuilder.arguments
            }
        }
    }

    /**
     * Implemented by the target fragment, the parent fragment or the activity, which are found by
     * a type check. This fragment calls only onDialogDismissed and onDialogButtonClicked; the
     * other two members simply forward to those.
     */
    interface AlertDialogListener {
        /// Called when the dialog is dismissed. Return true to stop notifying the remaining listeners.
        fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean = false

        /// Called when one of the dialog buttons is clicked. First parameter is the fragment instance, second which button was clicked. Third
        /// is the arguments Bundle that was passed to the setXButton function to identify the button. Return true if the outside world was notified of
        /// the event, else the fragment will throw an error (unless the button is dismiss-only) to avoid silently ignored events.
        fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean

        /// The dialog was cancelled ([onDialogDismissed]).
        fun onDialogCancel(alertDialogFragment: AlertDialogFragment): Boolean = onDialogDismissed(alertDialogFragment)

        /// A dialog button was clicked ([onDialogButtonClicked]).
        fun onDialogButtonClick(alertDialogFragment: AlertDialogFragment, which: Int, data: Bundle?): Boolean =
            onDialogButtonClicked(alertDialogFragment, which, data)
    }

    /**
     * getInt returns 0 for a missing key, so with no id it falls back to the text under the bare
     * key, and to null if neither is set. For example, an unset title yields null, and
     * setStyledTitle then leaves the title alone. Needs an attached context.
     */
    private fun resolveText(key: String, bundle: Bundle): CharSequence? {
        val resId = bundle.getInt("$key$RESOURCE_ID")
        return if (resId != 0) requireContext().getText(resId) else bundle.getCharSequence(key)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Candidates are tried in the order target, parent, activity. Null entries and those that
        // do not implement AlertDialogListener are skipped, and the first one that returns true
        // ends the loop.
        listOf(targetFragment, parentFragment, activity).forEach { (it as? AlertDialogListener)?.let { if (it.onDialogDismissed(this)) return } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The same value is applied to both the fragment and the AlertDialog builder, because the
        // fragment's flag alone does not reach a dialog created here.
        isCancelable = requireArguments().getBoolean(KEY_CANCELABLE, true)
        return AlertDialog.Builder(requireContext()).apply {
            val args = requireArguments()

            setStyledTitle(resolveText(KEY_TITLE, args))
            setMessage(resolveText(KEY_MESSAGE, args))
            setCancelable(isCancelable)

            // A button is added only when its text resolves. Each button uses this fragment as its
            // listener, so every click arrives in onClick below.
            resolveText(KEY_POSITIVE_BUTTON, args)?.let { setPositiveButton(it, this@AlertDialogFragment) }
            resolveText(KEY_NEGATIVE_BUTTON, args)?.let { setNegativeButton(it, this@AlertDialogFragment) }
            resolveText(KEY_NEUTRAL_BUTTON, args)?.let { setNeutralButton(it, this@AlertDialogFragment) }
        }.create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listOf(targetFragment, parentFragment, activity).forEach {
            (it as? AlertDialogListener)?.let {
                // Picks the argument Bundle stored for the clicked button. An unknown which, or a
                // button set without arguments, gives null.
                val arguments = when (which) {
                    DialogInterface.BUTTON_POSITIVE -> requireArguments().getBundle(KEY_POSITIVE_BUTTON_ARGUMENTS)
                    DialogInterface.BUTTON_NEGATIVE -> requireArguments().getBundle(KEY_NEGATIVE_BUTTON_ARGUMENTS)
                    DialogInterface.BUTTON_NEUTRAL -> requireArguments().getBundle(KEY_NEUTRAL_BUTTON_ARGUMENTS)
                    else -> null
                }
                if (it.onDialogButtonClicked(this, which, arguments)) {
                    return
                }
            }
        }

        // No listener handled the click; only dismiss-only buttons may go unhandled
        val dismissOnly = when (which) {
            // A missing flag counts as false, so a button must be explicitly marked dismiss-only
            // to go unhandled quietly. For example, after setPositiveButton(textId, true) an
            // unhandled positive click reads true and returns, while the default false reaches
            // error().
            DialogInterface.BUTTON_POSITIVE -> requireArguments().getBoolean(KEY_POSITIVE_BUTTON_DISMISS_ONLY, false)
            DialogInterface.BUTTON_NEGATIVE -> requireArguments().getBoolean(KEY_NEGATIVE_BUTTON_DISMISS_ONLY, false)
            DialogInterface.BUTTON_NEUTRAL -> requireArguments().getBoolean(KEY_NEUTRAL_BUTTON_DISMISS_ONLY, false)
            else -> false
        }
        if (dismissOnly.not()) {
            // error() throws IllegalStateException from inside the click callback.
            error("Unhandled AlertDialogFragment onClick event! No AlertDialogFragment Target found or none did handle the event!")
        }
    }

    /**
     * Keys that the builder and the fragment share through the arguments Bundle; each text key
     * also acts as the prefix for its resource-id variant.
     */
    companion object {
        private const val KEY_MESSAGE = "AlertDialogFragment.message"
        private const val KEY_TITLE = "AlertDialogFragment.title"
        private const val KEY_POSITIVE_BUTTON = "AlertDialogFragment.positiveButton"
        private const val KEY_POSITIVE_BUTTON_ARGUMENTS = "AlertDialogFragment.positiveButtonArguments"
        private const val KEY_POSITIVE_BUTTON_DISMISS_ONLY = "AlertDialogFragment.positiveButtonDismissOnly"
        private const val KEY_NEGATIVE_BUTTON = "AlertDialogFragment.negativeButton"
        private const val KEY_NEGATIVE_BUTTON_ARGUMENTS = "AlertDialogFragment.negativeButtonArguments"
        private const val KEY_NEGATIVE_BUTTON_DISMISS_ONLY = "AlertDialogFragment.negativeButtonDismissOnly"
        private const val KEY_NEUTRAL_BUTTON_ARGUMENTS = "AlertDialogFragment.neutralButtonArguments"
        private const val KEY_NEUTRAL_BUTTON = "AlertDialogFragment.neutralButton"
        private const val KEY_NEUTRAL_BUTTON_DISMISS_ONLY = "AlertDialogFragment.neutralButtonDismissOnly"
        private const val KEY_CANCELABLE = "AlertDialogFragment.cancelable"

        /**
         * Appended to a key with no separator, for example
         * "AlertDialogFragment.positiveButtonresId".
         */
        private const val RESOURCE_ID = "resId"
    }
}
