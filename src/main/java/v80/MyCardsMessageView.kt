/*
 * Screen callbacks used by my cards code: a context for building intents, launching web flows, and
 * the outcomes of a bottom-sheet prompt.
 */
package v80

import android.content.Context
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface MyCardsMessageView {

    val context: Context

    fun launchWebFlow(intent: Intent)

    fun onPromptConfirmed(dialog: BottomSheetDialogFragment)

    fun onPromptCancelled(dialog: BottomSheetDialogFragment)

    fun onPromptDismissed(bottomSheetPrompt: BottomSheetDialogFragment): Boolean

    fun openLoyaltyWebFlow()
}
