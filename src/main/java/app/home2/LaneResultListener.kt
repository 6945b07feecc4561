package app.home2

import app.navigation.launchers.DorviRelLauncherImpl
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class LaneResultListener(val host: HomeFragment) : ActivityResultCallback<ActivityResult> {

    /**
     * Any launcher other than DorviRelLauncherImpl makes the cast throw.
     */
    override fun onActivityResult(result: ActivityResult) {
        val laneLauncher = host.myLaneLauncher
        (laneLauncher as DorviRelLauncherImpl).onDorviRelResult(host, result)
    }
}
