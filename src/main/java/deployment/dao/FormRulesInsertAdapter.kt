package deployment.dao

import com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDatabase
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import random.GsonHolder
import r4.j_2
import w4.f_2

/**
 * This adapter writes a whole FormRulesEntity. Because the statement uses INSERT OR REPLACE, a row
 * that conflicts on a unique key is replaced instead of making the insert fail.
 */
class FormRulesInsertAdapter(
    val dao: FormDao,
    database: DeploymentDatabase
) : j_2<FormRulesEntity>(database) {
    /**
     * The 14 columns are listed in the same order the bind indexes use in e. The reads in FormDao
     * look columns up by name, so they do not depend on this order.
     */
    override fun c(): String = "INSERT OR REPLACE INTO `form_rules_entity` (`localId`,`rule_id`,`form_key`,`percentage`,`trigger`,`session`,`target`,`date`,`clock`,`isWebView`,`dateTimeRuleAdded`,`shownTimestamp`,`events`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun e(
        statement: f_2,
        entity: FormRulesEntity
    ) {
        if (entity.localId == null) {
            statement.j4(1)
        } else {
            statement.t2(1, entity.localId)
        }
        if (entity.ruleId == null) {
            statement.j4(2)
        } else {
            statement.t2(2, entity.ruleId)
        }
        if (entity.formKey == null) {
            statement.j4(3)
        } else {
            statement.t2(3, entity.formKey)
        }
        // percentage is a String on this entity and is bound as text. The form entity insert binds
        // its percentage as an integer instead.
        if (entity.percentage == null) {
            statement.j4(4)
        } else {
            statement.t2(4, entity.percentage)
        }
        if (entity.trigger == null) {
            statement.j4(5)
        } else {
            statement.t2(5, entity.trigger)
        }
        // session is always bound as an integer, with no NULL branch.
        statement.j3(6, entity.session.toLong())
        val _tmp: String? = GsonHolder.gson.j(entity.target)
        if (_tmp == null) {
            statement.j4(7)
        } else {
            statement.t2(7, _tmp)
        }
        val _tmp_1: String? = GsonHolder.gson.j(entity.date)
        if (_tmp_1 == null) {
            statement.j4(8)
        } else {
            statement.t2(8, _tmp_1)
        }
        val _tmp_2: String = GsonHolder.gson.j(entity.clock)
        if (_tmp_2 == null) {
            statement.j4(9)
        } else {
            statement.t2(9, _tmp_2)
        }
        val _tmp_3: Boolean? = entity.isWebView
        // true is stored as 1, false as 0 and null as SQL NULL. The reads turn any nonzero value
        // back into true.
        val _tmp_4: Int? = _tmp_3?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
            statement.j4(10)
        } else {
            statement.j3(10, _tmp_4.toLong())
        }
        if (entity.dateTimeRuleAdded == null) {
            statement.j4(11)
        } else {
            statement.t2(11, entity.dateTimeRuleAdded)
        }
        if (entity.shownTimestamp == null) {
            statement.j4(12)
        } else {
            statement.t2(12, entity.shownTimestamp)
        }
        // events is stored as JSON text. On read it is parsed back with a List<String?> type
        // token.
        val _tmp_5: String? = GsonHolder.gson.j(entity.events)
        if (_tmp_5 == null) {
            statement.j4(13)
        } else {
            statement.t2(13, _tmp_5)
        }
        if (entity.domain == null) {
            statement.j4(14)
        } else {
            statement.t2(14, entity.domain)
        }
    }
}
