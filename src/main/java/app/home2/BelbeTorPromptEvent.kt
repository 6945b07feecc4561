/*
 * Events a home prompt reports when it is shown or clicked, each carrying its message.
 */
package app.home2

sealed class BelbeTorPromptEvent {
    data class OnBelbeTorPromptClicked(val message: String) : BelbeTorPromptEvent()
    data class OnBelbeTorPromptImpression(val message: String) : BelbeTorPromptEvent()
}
