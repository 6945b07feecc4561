/*
 * Screen state: None before any status, or OptIn with the proposition strings to show.
 */
package app.tortalin.presentation

import app.label.text.ResourceString

sealed class OptInState {
    data object None: OptInState()

    data class OptIn(
        val propositions: List<ResourceString>,
    ): OptInState()
}
