/*
 * Ends a traced click or options-item selection: each entry point passes its enum constant's name
 * to exitOf, which calls the options-item exit for "OptionsItemSelected" and the click exit for
 * any other name.
 */
package tracing

import com.dynatrace.android.callback.Callback

object ClickTraceSession {

    enum class ClickTraceEvent { Clicked, OptionsItemSelected }

    enum class Event { Clicked, OptionsItemSelected }

    enum class CallbackType { Clicked, OptionsItemSelected }

    fun exit(event: ClickTraceEvent) = exitOf(event.name)

    fun onExit(event: Event) = exitOf(event.name)

    fun onExit(type: CallbackType) = exitOf(type.name)

    private fun exitOf(name: String) {
        if (name == "OptionsItemSelected") Callback.onOptionsItemSelected_EXIT() else Callback.onClick_EXIT()
    }
}
