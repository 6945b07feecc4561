package conditions

import androidx.lifecycle.LiveData
import deeplink.ConsentActivity

/**
 * Tells the splash screen whether to stay up: it does until the startup screen's view model
 * reports that startup succeeded. [kind] is the check's number in the app's set of checks; the
 * startup screen passes 2.
 */
class ReadinessCheck(
    @JvmField val activity: ConsentActivity,
    @JvmField val kind: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        val startupSuccessful = activity.viewModel.value.startupSuccessful.value as LiveData<Boolean>
        return startupSuccessful.value != true
    }
}
