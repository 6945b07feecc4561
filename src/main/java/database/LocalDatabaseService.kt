package database

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.domain.model.FormRules
import deployment.dao.DeploymentDao
import random.GsonHolder
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The survey SDK's local store: the form and rule tables of the deployment database GsonHolder
 * builds. Rules are keyed by their rule id (FormRulesModel.toEntity uses it as localId), so
 * inserting a rule again replaces it.
 */
class LocalDatabaseService {

    val formDao: DeploymentDao
        get() = GsonHolder.database.getFormDao()

    val formRulesDao: FormRulesDao = FormRulesDao()

    /** The stored rules of formKey as the domain model, or null when none are stored. */
    suspend fun getFormRules(formKey: String): FormRules? = formDao.getFormRulesByFormKey(formKey)?.toDomain()

    /** When the form of formKey was last shown, in epoch seconds, or null when never. */
    suspend fun getShownDate(formKey: String): String? = formDao.getFormRulesByFormKey(formKey)?.shownTimestamp

    /** Records now (epoch seconds, UTC) as the time the form of formKey was shown. */
    suspend fun saveShownDate(formKey: String) {
        val rules = formDao.getFormRulesByFormKey(formKey) ?: return
        rules.shownTimestamp = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC).toString()
        formDao.insertFormRules(rules)
    }

    suspend fun updateRule(rule: FormRulesEntity) = formDao.insertFormRules(rule)

    /** The rule table as the deployment refresh reads and prunes it. */
    inner class FormRulesDao {
        suspend fun getAllRules(): List<FormRulesEntity> = formDao.getAllFormRules()

        suspend fun insertRule(rule: FormRulesEntity) = formDao.insertFormRules(rule)

        fun deleteRule(ruleId: String) {
            GsonHolder.database.openHelper.writableDatabase
                .execSQL("DELETE FROM form_rules_entity WHERE rule_id = ?", arrayOf<Any>(ruleId))
        }

        fun deleteAllRules() {
            GsonHolder.database.openHelper.writableDatabase.execSQL("DELETE FROM form_rules_entity")
        }
    }
}
