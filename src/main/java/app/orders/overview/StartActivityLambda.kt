package app.orders.overview

import androidx.activity.result.ActivityResult
import androidx.fragment.app.I_2
import androidx.fragment.app.t_2
import app.navigation8.IntentFactory

/** Activity-result callback that calls T() on the fragment and then starts the provided intent.  */
class StartActivityLambda(
        val host: t_2,
        val intentProvider: IntentFactory,
        val fragment: I_2,
    ) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // T() runs before the intent starts, whatever the result code.
        fragment.T()
        host.startActivity(intentProvider.createContactIntent())
    }
}
