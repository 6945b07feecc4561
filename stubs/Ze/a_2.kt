// Stands in for the survey SDK's event coroutine run on an activity's lifecycle (Ze.a_2 in the
// published SDK); its body is EventBlock.kt's.
package Ze

import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class a_2(
    activity: AppCompatActivity,
    private val onFormState: (FormState) -> Unit,
    private val oblanor: Oblanor,
    private val eventName: String,
    force: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runEvent(oblanor, onFormState, eventName)
}
