/*
 * Runs one of two zero-argument actions, chosen by kind. Kind 0 returns the parent fragment of a
 * DropdownDialog, and any other kind calls a button callback with ButtonType.Negative and returns
 * Unit.
 */
package app.dropdown

import app.dialog.ButtonType
import kotlin.jvm.functions.Function0

// Class: DialogLambda
// Super: kotlin.jvm.functions.Function0
class DialogLambda(private val target: Any, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> (target as DropdownDialog).requireParentFragment()
        else -> {
                    (target as (ButtonType) -> Unit).invoke(ButtonType.Negative)
                    Unit
                }
    }
}
