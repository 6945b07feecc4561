/*
 * Sends a value to its target according to kind, casting both the value and the target, so a
 * mismatched kind, target or value throws ClassCastException.
 */
package garletro.selector

import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity

/**
 * Shared callback: kind 0 handles a [SheetAction] for a [GarleTroBottomSheet] target,
 * any other kind finishes a [DeprecatedVersionActivity] target.
 */
class SelectorSheetCallback(
    val target: Any,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val action = value as SheetAction
                val sheet = target as GarleTroBottomSheet
                when (action) {
                    SheetAction.Close -> {
                        sheet.dismiss()
                    }

                    SheetAction.CheckIn -> {
                        sheet.dismiss()
                        // The intent is started from the fragment after dismiss, so
                        // activityIntentFactory must already be set at this point.
                        sheet.startActivity(sheet.activityIntentFactory.createShareIntent())
                    }
                }
            }

            else -> (target as DeprecatedVersionActivity).finish()
        }
    }
}
