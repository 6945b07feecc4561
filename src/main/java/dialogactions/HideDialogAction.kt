package dialogactions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Closes a self-scan dialog; [kind] 4 is the loyalty card scan dialog. */
class HideDialogAction(private val kind: Int) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        val tag = when (kind) {
            4 -> "ScanSeldeNexDialogFragment"
            else -> throw IllegalArgumentException("Unknown dialog $kind")
        }
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }
}
