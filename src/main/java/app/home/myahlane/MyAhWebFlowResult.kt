/*
 * Copies an ActivityResult's code and intent into a data class; isCompleted is true only for
 * RESULT_OK, so a cancel or any custom code counts as not completed.
 */
package app.home.myahlane

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

data class MyAhWebFlowResult(val resultCode: Int, val data: Intent?) {

    val isCompleted: Boolean get() = resultCode == Activity.RESULT_OK

    companion object {
        fun from(result: ActivityResult): MyAhWebFlowResult = MyAhWebFlowResult(result.resultCode, result.data)
    }
}
