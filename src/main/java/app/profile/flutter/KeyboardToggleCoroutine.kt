package app.profile.flutter

import kotlinx.coroutines.flow.filterNotNull

class KeyboardToggleCoroutine(
    private val fragment: ProfileFragment,
    private val visible: Boolean,
    private val bottomInset: Int,
) {

    suspend fun run() {
        // Waits until a channel is published, then sends the keyboard state; collect keeps running
        // and resends on each new non-null channel.
        fragment.findStampsPlugin().bindingHolder.filterNotNull().collect { channel ->
            channel.channel.invokeMethod(
                "keyboardToggled",
                mapOf(
                    "visibility" to visible,
                    "bottomInset" to bottomInset,
                ),
            )
        }
    }
}
