// Stands in for the survey SDK's deployment-interval coroutine run on a fragment host's lifecycle
// owner (flows.FragmentDeploymentBlock; the tree's oblanor/ui/flows/DeploymentIntervalLoop is another
// version of its body). No deployment server is here, so nothing is fetched.
package flows

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FragmentDeploymentBlock(
    private val oblanor: Oblanor,
    private val doRefresh: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logging("Oblanor.kt", "Getting deployment rules with deployment key: ${Oblanor.deploymentKey.value} and doRefresh property is set to $doRefresh...")
    }
}
