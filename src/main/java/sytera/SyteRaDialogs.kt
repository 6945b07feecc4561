/*
 * Shows a notice dialog whose text joins the resolved texts of a list, unless a fragment with the
 * same tag is already present.
 */
package sytera

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog2.NoticeDialogFragment
import app.label.text.UiText

fun showSyteRa(
    stringViewDataList: List<UiText>,
    fragmentManager: FragmentManager,
    context: Context
) {
    if (fragmentManager.findFragmentByTag("fresh_notice_fragment_tag") != null) {
        return
    }

    // Each text is appended after a space, so texts A and B give " A B".
    val noticeText = stringViewDataList.fold("") { acc, textViewData ->
        "$acc ${textViewData.resolve(context.resources)}"
    }

    val fragment = NoticeDialogFragment()
    val bundle = Bundle().apply { putString("notice", noticeText) }
    fragment.setArguments(bundle)
    fragment.dismissAction = null

    fragment.also { it.show(fragmentManager, "fresh_notice_fragment_tag") }
}
