// Stands in for the body of the survey SDK's event coroutines (Ze.a_2 on an activity, Ze.b_2 on a
// fragment host's lifecycle owner; the tree's oblanor/ui/flows/EventLaunchCoroutine is another version
// of it). That body evaluates the event against the deployment rules fetched for the deployment key and
// opens the form a rule names; no deployment server is here, so no rule names the event: it reports
// the form as not shown, then the end of loading, as that body does.
package Ze

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState

internal fun runEvent(oblanor: Oblanor, onFormState: (FormState) -> Unit, eventName: String) {
    if (eventName.isNotEmpty() && !Oblanor.deploymentKey.value.isNullOrEmpty() && !oblanor.isVisible) {
        onFormState(FormState.Loading(true))
        logging("Oblanor.kt", "Starting show event logic... event name: $eventName...")
        onFormState(FormState.HasNotBeenShown(Reason.EventDoesNotExist))
    }
    onFormState(FormState.Loading(false))
}
