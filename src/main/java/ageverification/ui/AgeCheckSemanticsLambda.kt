/*
 * Defines the semantics block that labels the age-check checkbox row for accessibility services.
 */
package ageverification.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val AgeCheck_SemanticsLambda: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Age Check"
}
