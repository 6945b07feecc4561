// Stands in for the survey SDK's deployment-interval coroutine run on an activity's lifecycle
// (flows.ActivityDeploymentBlock; the tree's oblanor/ui/flows/DeploymentIntervalJob is another
// version of its body). That body fetches deployment rules for the deployment key and stops when no
// key is set; no deployment server is here, so it fetches nothing (OblanorInitializer sets the key).
package flows

import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ActivityDeploymentBlock(
    private val activity: AppCompatActivity,
    private val oblanor: Oblanor,
    private val doRefresh: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logging("Oblanor.kt", "Getting deployment rules with deployment key: ${Oblanor.deploymentKey.value} and doRefresh property is set to $doRefresh...")
    }
}
