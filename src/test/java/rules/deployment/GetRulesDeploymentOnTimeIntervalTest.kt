/*
 * Seeds the local rules database with one rule, runs the interval refresh and expects Success with
 * that rule still stored. The real LocalDatabaseService is used over the Robolectric application,
 * so ApplicationHolder is assigned before the service is created.
 */
package rules.deployment

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import database.LocalDatabaseService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.ApplicationHolder

/** The deployment rules refresh the Oblanor interval job runs: rules added within the interval are kept, with no fetch. */
@RunWith(RobolectricTestRunner::class)
class GetRulesDeploymentOnTimeIntervalTest {

    @Test
    fun freshRulesAreKeptWithoutFetching() = runBlocking {
        // Assigned before the database service is made, so anything it takes from
        // ApplicationHolder is already in place.
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        val db = LocalDatabaseService()
        // Clearing first keeps rules from earlier runs out of the final list.
        db.formRulesDao.deleteAllRules()
        db.formRulesDao.insertRule(
            FormRulesEntity("r1", "r1", "f1", trigger = "proactive", session = 1, events = listOf("e"), domain = "d")
        )
        val refresh = GetRulesDeploymentOnTimeInterval()

        refresh("deployment-key", false)

        assertEquals(DeploymentRulesHttpResponseState.Success, refresh.stateFlow.value)
        // Only r1 remains, showing the refresh neither dropped nor added rules.
        assertEquals(listOf("r1"), db.formRulesDao.getAllRules().map { it.ruleId })
    }
}
