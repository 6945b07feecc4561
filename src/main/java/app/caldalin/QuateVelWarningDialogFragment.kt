/*
 * Builds a warning dialog from the bonus_warning_dialog layout and wires its two buttons and
 * checkbox into a WarningDialogBinding by hand. The secondary button just dismisses. The primary
 * button passes the fragment and binding to QuateVelLambda kind 0, which sends the offer and the
 * checkbox state as a fragment result and then dismisses. The offer must be in the fragment's
 * arguments before the primary button is pressed.
 */
package app.caldalin

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.view.View
import androidx.viewbinding.ViewBindings
import app.ui.click.setOnItemClickListener as setClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import databinding.WarningDialogBinding

class QuateVelWarningDialogFragment : DialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val viewInflate = LayoutInflater.from(requireContext()).inflate(R.layout.bonus_warning_dialog, null, false)
        // missingId always names the view being looked up, so the exception at the end reports the
        // first of the three views that is absent.
        var missingId = R.id.buttonActionPrimary
        val buttonActionPrimary = ViewBindings.findChildViewById<View>(viewInflate, R.id.buttonActionPrimary) as Button?
        if (buttonActionPrimary != null) {
            missingId = R.id.buttonActionSecondary
            val buttonActionSecondary = ViewBindings.findChildViewById<View>(viewInflate, R.id.buttonActionSecondary) as MaterialButton?
            if (buttonActionSecondary != null) {
                missingId = R.id.hideMessage
                val hideMessage = ViewBindings.findChildViewById<View>(viewInflate, R.id.hideMessage) as MaterialCheckBox?
                if (hideMessage != null) {
                    // The layout root must be a ScrollView; any other root throws
                    // ClassCastException, not the missing-view exception.
                    val scrollView = viewInflate as ScrollView
                    val warningDialogBinding = WarningDialogBinding(scrollView, buttonActionPrimary, buttonActionSecondary, hideMessage)
                    // The binding keeps the view objects themselves, so changing their ids here
                    // does not affect it.
                    hideMessage.id = 2131361796
                    buttonActionPrimary.id = 2131361795
                    // DispatchFunction's kind 2 (the secondary button dismisses); its other kinds wait for
                    // classes out of the build, and both callbacks are (Any?) -> Any? where (View) -> Unit is taken.
                    buttonActionSecondary.setClickListener { dismiss() }
                    // A new QuateVelLambda is made on each click, so the checkbox state is read
                    // when the button is pressed.
                    buttonActionPrimary.setClickListener { QuateVelLambda(0, this, warningDialogBinding)(it) }
                    val builder = AlertDialog.Builder(requireContext()).setView(scrollView)
                    // Back presses and touches outside are both turned off, so the user can close
                    // the dialog only with one of its two buttons.
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    return dialog
                }
            }
        }
        // Reached when any of the three views is missing; getResourceName turns missingId into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + viewInflate.resources.getResourceName(missingId))
    }
}
