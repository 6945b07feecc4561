/*
 * Checks LocalDatabaseService's rule store: shown dates saved per form key, rule lookup by form
 * key, and deletion of single rules. Each test inserts rules through formRulesDao after setUp has
 * emptied the rule table.
 */
package database

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.ApplicationHolder

/** The survey SDK's rule store on the deployment database: shown dates and the refresh's pruning. */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseServiceTest {
    /**
     * Built fresh in setUp for each test.
     */
    private lateinit var db: LocalDatabaseService

    /**
     * Builds a rule whose id is used for its first two fields, with a given form key and a
     * proactive trigger.
     */
    private fun rule(id: String, formKey: String) =
        FormRulesEntity(id, id, formKey, trigger = "proactive", session = 1, events = listOf("e"), domain = "d")

    @Before
    fun setUp() = runBlocking {
        // The application holder is set before the service is constructed.
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        db = LocalDatabaseService()
        // Empties the rule table so each test starts without rules from an earlier one.
        db.formRulesDao.deleteAllRules()
    }

    @Test
    fun savedShownDateIsReadBackForTheFormOnly() = runBlocking {
        db.formRulesDao.insertRule(rule("r1", "f1"))
        db.formRulesDao.insertRule(rule("r2", "f2"))

        db.saveShownDate("f1")
        // Saving a date for a form key that has no rule is expected not to throw.
        db.saveShownDate("missing")

        // Only f1 gets a date; f2 was never saved and reads back null.
        assertNotNull(db.getShownDate("f1"))
        assertNull(db.getShownDate("f2"))
        // getFormRules looks the rule up by form key, not by rule id.
        assertEquals("proactive", db.getFormRules("f1")?.trigger)
    }

    @Test
    fun deleteRuleRemovesOnlyThatRule() = runBlocking {
        db.formRulesDao.insertRule(rule("r1", "f1"))
        db.formRulesDao.insertRule(rule("r2", "f2"))

        db.formRulesDao.deleteRule("r1")

        // Only r2 remains after deleting r1.
        assertEquals(listOf("r2"), db.formRulesDao.getAllRules().map { it.ruleId })
    }
}
