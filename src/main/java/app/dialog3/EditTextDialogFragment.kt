/*
 * A single-field text dialog driven by a DoubleButtonEditTextDialogViewDataParcelable stored in
 * its arguments under edit_text_dialog_view_data_key. onViewCreated fills the form from that
 * parcelable, makes the negative button dismiss the dialog, and wires the positive button to a
 * ClickListenerWrapper. A ButtonEnableWatcher receives the original text and the positive button.
 * onSaveInstanceState writes the typed text back into the parcelable and, the first time only,
 * records the original text under a second key. A recreated view therefore shows what was typed
 * while the watcher still gets the first text. The arguments must hold the parcelable before the
 * view is created, or onViewCreated throws.
 */
package app.dialog3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.ConstraintFormBinding
import app.bundle2.ParcelableCompat
import app.player.ui.ClickListenerWrapper

class EditTextDialogFragment : DialogFragment() {
    /**
     * Null until onCreateView sets it; members that use it do nothing while it is null, for
     * example setSubtitle before the view exists.
     */
    var binding: ConstraintFormBinding? = null
        private set

    /**
     * Only dialogSubtitle and enteredText may be null. equals, hashCode, toString and the
     * Parcelable members are written by hand over the same six fields.
     */
    class DoubleButtonEditTextDialogViewDataParcelable(
        val dialogTitle: String,
        val dialogSubtitle: String?,
        val enteredText: String?,
        val hint: String,
        val positiveButtonText: String,
        val negativeButtonText: String,
    ) : Parcelable {
        override fun toString(): String = "DoubleButtonEditTextDialogViewDataParcelable(" +
            "dialogTitle=$dialogTitle, " +
            "dialogSubtitle=$dialogSubtitle, " +
            "enteredText=$enteredText, " +
            "hint=$hint, " +
            "positiveButtonText=$positiveButtonText, " +
            "negativeButtonText=$negativeButtonText)"

        /**
         * Compares all six fields in declaration order and is true only if every one matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DoubleButtonEditTextDialogViewDataParcelable) return false
            if (dialogTitle != other.dialogTitle) return false
            if (dialogSubtitle != other.dialogSubtitle) return false
            if (enteredText != other.enteredText) return false
            if (hint != other.hint) return false
            if (positiveButtonText != other.positiveButtonText) return false
            if (negativeButtonText != other.negativeButtonText) return false
            return true
        }

        /**
         * Folds the six fields with a factor of 31, with a null field adding 0. Because
         * "".hashCode() is also 0, a null and an empty enteredText hash alike even though equals
         * tells them apart.
         */
        override fun hashCode(): Int {
            var result = dialogTitle.hashCode()
            result = 31 * result + (dialogSubtitle?.hashCode() ?: 0)
            result = 31 * result + (enteredText?.hashCode() ?: 0)
            result = 31 * result + hint.hashCode()
            result = 31 * result + positiveButtonText.hashCode()
            result = 31 * result + negativeButtonText.hashCode()
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the six strings in a fixed order that createFromParcel reads back in the same
         * order, so any change must be made to both together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.dialogTitle)
            dest.writeString(this.dialogSubtitle)
            dest.writeString(this.enteredText)
            dest.writeString(this.hint)
            dest.writeString(this.positiveButtonText)
            dest.writeString(this.negativeButtonText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoubleButtonEditTextDialogViewDataParcelable> = object : Parcelable.Creator<DoubleButtonEditTextDialogViewDataParcelable> {
                // The !! reads match the non-null constructor types; a null in one of those
                // positions throws NullPointerException.
                override fun createFromParcel(parcel: Parcel): DoubleButtonEditTextDialogViewDataParcelable {
                    return DoubleButtonEditTextDialogViewDataParcelable(
                        dialogTitle = parcel.readString()!!,
                        dialogSubtitle = parcel.readString(),
                        enteredText = parcel.readString(),
                        hint = parcel.readString()!!,
                        positiveButtonText = parcel.readString()!!,
                        negativeButtonText = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<DoubleButtonEditTextDialogViewDataParcelable?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme. setStyle runs here because the dialog is created
        // after onCreate.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so the inflated form supplies its own look, and resizes the
        // window when the soft keyboard shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Inflated with the fragment's context and no parent; the binding is kept so that the
        // other members can reach the views.
        return ConstraintFormBinding.inflate(LayoutInflater.from(context)).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so focus returns to the field after the dialog comes back to
        // the foreground.
        binding?.input?.requestFocus()
    }

    /**
     * Updates only the label view and not the arguments, so a recreated view shows dialogSubtitle
     * from the parcelable again.
     */
    fun setSubtitle(subtitle: String?) {
        binding?.label?.apply {
            if (subtitle == null) {
                visibility = View.GONE
            } else {
                text = subtitle
                visibility = View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.apply {
            // A null text skips the save, leaving the arguments as they were.
            val text = input.text ?: return
            arguments?.let { bundle ->
                val oldViewData = ParcelableCompat.getParcelable(
                    requireArguments(),
                    "edit_text_dialog_view_data_key",
                    DoubleButtonEditTextDialogViewDataParcelable::class.java
                ) ?: error("Parcelable with key edit_text_dialog_view_data_key not found")
                val newViewData = DoubleButtonEditTextDialogViewDataParcelable(
                    dialogTitle = oldViewData.dialogTitle,
                    dialogSubtitle = oldViewData.dialogSubtitle,
                    enteredText = text.toString(),
                    hint = oldViewData.hint,
                    positiveButtonText = oldViewData.positiveButtonText,
                    negativeButtonText = oldViewData.negativeButtonText,
                )
                // Recorded only once, so later saves keep the caller's first text. For example,
                // with enteredText "milk", typing "milk2" saves the original "milk"; a second save
                // with "milk23" still leaves "milk".
                if (!bundle.containsKey("edit_text_dialog_original_text_key")) {
                    bundle.putString("edit_text_dialog_original_text_key", oldViewData.enteredText)
                }
                // Replaces the parcelable in the arguments, so the next onViewCreated reads the
                // typed text as enteredText.
                bundle.putParcelable("edit_text_dialog_view_data_key", newViewData)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewData = ParcelableCompat.getParcelable(
            requireArguments(),
            "edit_text_dialog_view_data_key",
            DoubleButtonEditTextDialogViewDataParcelable::class.java
        ) ?: error("Parcelable with key edit_text_dialog_view_data_key not found")

        binding?.apply {
            val editText = input
            val buttonView = secondaryButton

            // The view named subtitle shows dialogTitle, and label shows dialogSubtitle, hidden
            // when that is null.
            subtitle.text = viewData.dialogTitle
            label.apply {
                text = viewData.dialogSubtitle
                visibility = if (viewData.dialogSubtitle != null) View.VISIBLE else View.GONE
            }

            // primaryButton carries the negative text and dismisses the dialog; secondaryButton,
            // held as buttonView, carries the positive text.
            primaryButton.apply {
                setText(viewData.negativeButtonText)
                setOnClickListener(DismissClickListener(this@EditTextDialogFragment))
            }

            editText.hint = viewData.hint
            buttonView.setText(viewData.positiveButtonText)

            // Runs before setText below, so the text checked here is whatever the view already
            // holds rather than enteredText; the button can start disabled.
            if (editText.text.isNullOrEmpty()) {
                buttonView.isEnabled = false
            }

            // Kind 1 sends the typed text to the host as the dialog's fragment result.
            buttonView.setOnClickListener(ClickListenerWrapper(editText, this@EditTextDialogFragment, 1))

            val existingText = viewData.enteredText
            // The original text saved by onSaveInstanceState if a save has happened, otherwise the
            // caller's enteredText.
            val originalText = if (requireArguments().containsKey("edit_text_dialog_original_text_key")) {
                requireArguments().getString("edit_text_dialog_original_text_key")
            } else {
                existingText
            }
            // Added before setText so that the initial text also passes through the watcher.
            editText.addTextChangedListener(ButtonEnableWatcher(originalText, buttonView))

            editText.setText(existingText)
        }
    }
}
