/*
 * Hands each activity result to the home fragment's lane launcher, passing the fragment along as
 * the host it handles it for.
 */
package app.home2

import app.navigation.launchers.DorviRelLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class LaneResultListener(val host: HomeFragment) : ActivityResultCallback<ActivityResult> {

    /**
     * Any launcher other than DorviRelLauncher makes the cast throw.
     */
    override fun onActivityResult(result: ActivityResult) {
        val laneLauncher = host.myLaneLauncher
        (laneLauncher as DorviRelLauncher).onDorviRelResult(host, result)
    }
}
