package app.profile.flutter

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class KeyboardToggleCoroutine(
    private val fragment: ProfileFragment,
    private val visible: Boolean,
    private val bottomInset: Int,
) {

    suspend fun run() {
        // Waits until a channel is published, then sends the keyboard state once to the first
        // non-null channel.
        fragment.findStampsPlugin().bindingHolder.filterNotNull().first().let { channel ->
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
