// Stands in for the survey SDK's event coroutine run on a fragment host's lifecycle owner (Ze.b_2 in
// the published SDK); its body is EventBlock.kt's.
package Ze

import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b_2(
    completion: Continuation<*>?,
    private val onFormState: (FormState) -> Unit,
    private val oblanor: Oblanor,
    private val eventName: String,
    force: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runEvent(oblanor, onFormState, eventName)
}
