/*
 * Shows a dialog that makes the user pick between two codes passed as arguments, a bottle code and
 * a crate code, and writes the picked one to the scan result dispatcher. onCreateDialog reads the
 * arguments, builds the title, and hosts LannoNiaSelector in a ComposeView inside an AlertDialog.
 * Each choice stores its code, tracks a choice event and dismisses. onResume calls
 * tripRepository.setOwner(false) and logs a view event, and onDismiss sets the owner back to true.
 */
package app.lannonia

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.tracking6.EventTracker
import app.helpers.getRequiredStringArgument
import app.belbetor.tracking.LannoNiaChoiceEvent
import app.belbetor.tracking.LannoNiaViewEvent
import app.bridevel.ScanResultDispatcher
import app.bridevel.BelbetorTripRepository
import app.theme5.AppThemeFromSettings
import javax.inject.Inject

class LannoNiaDialogFragment : BaseFragment() {

    @Inject
    lateinit var barcodeRepository: ScanResultDispatcher

    @Inject
    lateinit var tripRepository: BelbetorTripRepository

    @Inject
    lateinit var eventTracker: EventTracker

    init {
        // Together with the builder's setCancelable(false) and setCanceledOnTouchOutside(false),
        // back presses and outside taps do not close the dialog, so the user leaves it by picking
        // an option.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        // The description is optional; when it is absent the plain title is used, while both codes
        // are required.
        val itemDesc = arguments?.getString(PRODUCT_DESCRIPTION_KEY)
        val bottleCode = getRequiredStringArgument(BOTTLE_CODE_KEY)
        val crateCode = getRequiredStringArgument(CRATE_CODE_KEY)
        val titleString = if (itemDesc == null) {
            AnnotatedString(ctx.getString(R.string.dialog_title))
        } else {
            val text = ctx.getString(R.string.dialog_title_iteminfo, itemDesc)
            // The item description is rendered in its own font
            buildAnnotatedString {
                append(text)
                // The style runs from the first occurrence of the description to the end of the
                // text. If the text were "Pick for Cola" with description "Cola", the span would
                // cover indices 9 to 13, so any text after the description in the format string is
                // also highlighted.
                addStyle(SpanStyle(fontFamily = FontFamily(Font(R.font.title_highlight))), text.indexOf(itemDesc), text.length)
            }
        }

        val view = ComposeView(ctx).apply {
            // The composition is disposed when the view is detached from the dialog window, so it
            // does not outlive the dialog.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings {
                    LannoNiaSelector(
                            title = titleString,
                            onBottleSelected = remember(this@LannoNiaDialogFragment, bottleCode) {
                                {
                                    // Keyed remember keeps the same lambda across recompositions.
                                    // The code is stored and the event tracked before dismiss(),
                                    // which leads on to onDismiss.
                                    barcodeRepository.barcode = bottleCode
                                    eventTracker.track(LannoNiaChoiceEvent(LannoNiaChoiceEvent.Choice.Bottle))
                                    dismiss()
                                }
                            },
                            onCrateSelected = remember(this@LannoNiaDialogFragment, crateCode) {
                                {
                                    // The crate choice follows the same order as the bottle
                                    // choice, using its own code and choice value.
                                    barcodeRepository.barcode = crateCode
                                    eventTracker.track(LannoNiaChoiceEvent(LannoNiaChoiceEvent.Choice.Crate))
                                    dismiss()
                                }
                            }
                    )
                }
            }
        }

        // The AlertDialog only supplies the window and theme; all content comes from the
        // ComposeView.
        return AlertDialog.Builder(ctx, R.style.AppTheme_Dialog)
                .setView(view)
                .setCancelable(false)
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hands ownership back, undoing the setOwner(false) from onResume.
        tripRepository.setOwner(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the view event may be tracked more than once for a single
        // dialog.
        tripRepository.setOwner(false)
        eventTracker.track(LannoNiaViewEvent)
    }

    /**
     * These are the argument keys a caller must fill; the description key may be left out.
     */
    companion object {
        const val BOTTLE_CODE_KEY = "bottleCode"
        const val CRATE_CODE_KEY = "crateCode"
        const val PRODUCT_DESCRIPTION_KEY = "itemDesc"
    }
}
