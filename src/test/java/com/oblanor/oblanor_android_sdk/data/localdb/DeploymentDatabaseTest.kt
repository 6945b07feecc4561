/*
 * Builds a fresh in-memory DeploymentDatabase for each test and drives its form DAO inside
 * runBlocking. Rules are inserted and found by form key, forms are upserted and deleted by local
 * id, and feedback is queued and read back latest first. Each test closes the database in @After,
 * so nothing carries over to the next.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.Room
import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The survey SDK's local store of deployment rules, forms and unsent feedback (Room, in memory). */
@RunWith(RobolectricTestRunner::class)
class DeploymentDatabaseTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DeploymentDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = database.getFormDao()

    @After
    fun close() = database.close()

    @Test
    fun deploymentRulesAreStoredAndFoundByFormKey() = runBlocking {
        val rules = FormRulesEntity(
            localId = "r1", ruleId = "r1", formKey = "k1", percentage = "50", trigger = "passive", session = 3,
            target = listOf(TargetModel("android", mutableListOf("14"))), date = DateModel("after", "2026-01-01", ""),
            events = listOf("open_app"), domain = "shop"
        )
        dao.insertFormRules(rules)

        // Comparing whole entities shows that the target list and the date survive storage.
        assertEquals(rules, dao.getFormRulesByFormKey("k1"))
        assertEquals(listOf(rules), dao.getAllFormRules())
        // A form key with no row gives null rather than throwing.
        assertNull(dao.getFormRulesByFormKey("k2"))

        // updateFormRulesKey takes the form key first and the new rule id second, so the row for
        // k1 now has ruleId r2.
        dao.updateFormRulesKey("k1", "r2")
        assertEquals("r2", dao.getFormRulesByFormKey("k1")!!.ruleId)
    }

    @Test
    fun aFormIsStoredUnderItsSurveyKeyReplacedAndDeleted() = runBlocking {
        val form = FormEntity(localID = "abc", surveyKey = "abc", layout = listOf(1, 2), theme = "LeafyGreen")
        dao.upsertFormEntity(form)
        // Upserting the same localID replaces the row instead of adding a second one.
        dao.upsertFormEntity(form.copy(theme = "Ocean"))

        assertEquals(form.copy(theme = "Ocean"), dao.getFormEntity("abc"))

        dao.deleteFormEntity("abc")
        assertNull(dao.getFormEntity("abc"))
    }

    @Test
    fun theLatestFeedbackIsTheLastStoredUntilAllAreDeleted() = runBlocking {
        fun feedback(surveyId: Int) = FeedbackPostModel(followUp = false, token = "t", surveyId = surveyId,
            domain = "shop", data = mutableListOf())
        dao.insertFeedback(FeedbackEntity(feedbackPostModel = feedback(1)))
        dao.insertFeedback(FeedbackEntity(feedbackPostModel = feedback(2)))

        // Two rows exist, and the latest is the one inserted last, surveyId 2.
        assertEquals(feedback(2), dao.getLatestFeedback()!!.feedbackPostModel)

        dao.deleteAllFeedback()
        // Once all feedback is deleted there is no latest row, and the call returns null.
        assertNull(dao.getLatestFeedback())
    }
}
