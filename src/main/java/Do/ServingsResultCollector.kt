/*
 * Finishes the host activity on every emitted value. Only a NewServingsResult first sets RESULT_OK
 * with the servings under "extra_key_servings"; any other value leaves the result as it was.
 */
package Do

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import recipe.view.ServingsResult

class ServingsResultCollector(private val activity: FragmentActivity) : FlowCollector<ServingsResult> {
    override suspend fun emit(value: ServingsResult) {
        if (value is ServingsResult.NewServingsResult) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_key_servings", value.servings))
        }
        activity.finish()
    }
}
