/*
 * Shows a bottom sheet with OK and Cancel buttons and reports the choice to the host activity.
 * PromptSheet.show adds a LoyaltyPrompt under the tag MyCardsPrompt only when the fragment manager
 * holds none under that tag, so repeated calls while one is shown add no second sheet. The sheet's
 * callbacks reach the host only when the host is a MyCardsMessageView.
 */
package lj0

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.eldevex.albertheijn.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import v80.MyCardsMessageView

class PromptSheet(private val activity: FragmentActivity) {

    fun show() {
        if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
            LoyaltyPrompt().show(activity.supportFragmentManager, TAG)
        }
    }

    class LoyaltyPrompt : BottomSheetDialogFragment() {

        private val view: MyCardsMessageView?
            get() = activity as? MyCardsMessageView

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(Button(context).apply {
                    setText(R.string.ok)
                    // The host hears onPromptConfirmed first; dismiss then closes the sheet, and
                    // onDismiss below follows with onPromptDismissed.
                    setOnClickListener { view?.onPromptConfirmed(this@LoyaltyPrompt); dismiss() }
                })
                addView(Button(context).apply {
                    setText(R.string.cancel)
                    setOnClickListener { view?.onPromptCancelled(this@LoyaltyPrompt); dismiss() }
                })
            }
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            view?.onPromptDismissed(this)
        }
    }

    companion object {
        const val TAG = "MyCardsPrompt"
    }
}
