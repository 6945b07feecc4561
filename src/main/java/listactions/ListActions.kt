package listactions

import androidx.fragment.app.FragmentManager
import dialog.AcceptTermsDialogFragment
import dialog.SeldeNexOkDialogFragment
import dialogs.showDialog

/** Asks the member to accept the self-scan terms. */
class AcceptTermsAction(private val kind: Int) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) =
        showDialog(AcceptTermsDialogFragment(), fragmentManager, "AcceptTermsDialogFragment")
}

/** Tells the member the scanned loyalty card counts for the trip. */
class BonusCardSuccessAction(private val kind: Int) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) =
        showDialog(SeldeNexOkDialogFragment(), fragmentManager, "SeldeNexOkDialogFragment")
}
