/*
 * Semantics block that sets a content description built from its three fields.
 */
package app.scratch2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsLabel(
            val prefix: String,
            val count: Int,
            val suffix: String
        ) : Function1<SemanticsPropertyReceiver, Unit> {
            override fun invoke(semantics: SemanticsPropertyReceiver) {
                // Joined by single spaces, for example "Scratch", 3 and "left" give "Scratch 3
                // left".
                semantics.contentDescription = "$prefix $count $suffix"
            }
        }
