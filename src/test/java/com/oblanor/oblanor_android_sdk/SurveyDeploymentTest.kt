package com.oblanor.oblanor_android_sdk

import com.google.gson.Gson
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormRulesModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.toDomain
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.toEntity
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.models.post.toEntity
import com.oblanor.oblanor_android_sdk.domain.model.toEntity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The survey SDK's deployment data as the app's Gson reads it, stores it and posts feedback. */
class SurveyDeploymentTest {
    /**
     * This Gson has no naming policy, so keys such as server_side or disable_branding reach their
     * properties only through the models' own name mapping.
     */
    private val gson = Gson()

    @Test
    fun deploymentResponseBecomesStoredAndDomainRules() {
        val json = """{"code":200,"server_side":true,"deployment":[{"rule_id":"r1","formKey":"k1",
            "percentage":"50","trigger":"passive","session":3,"events":["open_app"],"webview":true,
            "domain":"shop","target":[{"os":"android","version":["14"]}]}]}"""
        val deployment = gson.fromJson(json, DeploymentModel::class.java)
        assertTrue(deployment.serverSide)
        val model = deployment.deployment.single()

        val rules = model.toDomain()
        assertEquals("r1", rules.ruleId)
        assertEquals(true, rules.isWebView)
        assertEquals("android", rules.target!!.single().os)

        // The stored entity takes the rule id as its local key, so ruleId r1 gives localId r1.
        val entity = model.toEntity()
        assertEquals("r1", entity.localId)
        // The whole domain object is compared after the entity-to-domain step, which shows that
        // storing the rule loses no field.
        assertEquals(rules, entity.toDomain())
    }

    @Test
    fun formResponseIsStoredUnderItsSurveyKeyAndReadBack() {
        val json = """{"surveyKey":"abc","theme":"LeafyGreen","layout":[1,2],"blocks":{"b1":{"type":"text"}},
            "properties":{"title":"Tell us","disable_branding":true,"slider_props":{"max_height_perc":80}},
            "themeCustom":{"headerBgColor":"#000000"}}"""
        val model = gson.fromJson(json, FormModel::class.java)
        assertTrue(model.streamProperties!!.disableBranding)
        assertEquals(80, model.streamProperties!!.slider_props!!.maxHeightPercentage)

        val entity = model.toEntity()
        // A form is keyed by its surveyKey, here abc.
        assertEquals("abc", entity.localID)
        val form = entity.toDomain()
        assertEquals("Tell us", form.streamProperties!!.title)
        // Blocks stay raw JSON, so nested values are read with Gson's JsonObject calls.
        assertEquals("text", form.blocks!!.getAsJsonObject("b1").get("type").asString)
        // toEntity sets dateTimeFormAdded itself, so two conversions need not agree on it. The
        // copy aligns it before every other field is compared.
        assertEquals(entity, form.toEntity().copy(dateTimeFormAdded = entity.dateTimeFormAdded))
    }

    @Test
    fun feedbackIsPostedUnderTheServerNamesAndKeptForRetry() {
        val feedback = FeedbackPostModel(followUp = true, token = "t", surveyId = 7, domain = "shop",
            data = mutableListOf())
        // The posted JSON is parsed again to inspect its keys: followUp and surveyId go out as
        // followup and surveyid, and the camel-case key must be absent.
        val posted = JsonParser.parseString(gson.toJson(feedback)).asJsonObject
        assertTrue(posted.get("followup").asBoolean)
        assertEquals(7, posted.get("surveyid").asInt)
        assertFalse(posted.has("surveyId"))

        // The stored feedback converts back to an equal model, so it can be sent again unchanged.
        assertEquals(feedback, feedback.toEntity().toDomain())
    }

    // Rules the mappers rest on

    @Test
    fun missingRuleFieldsGetEmptyDefaultsOnBothMappings() {
        // The JSON holds only percentage; every other rule field is missing.
        val model = gson.fromJson("""{"percentage":"10"}""", FormRulesModel::class.java)
        val rules = model.toDomain()
        assertEquals("", rules.ruleId)
        assertEquals("", rules.formKey)
        assertEquals("", rules.trigger)
        assertEquals(0, rules.session)
        assertEquals(emptyList<String>(), rules.events)
        // Missing strings become empty and session becomes zero, but isWebView stays null rather
        // than false.
        assertNull(rules.isWebView)
        val entity = model.toEntity()
        // The entity is keyed by the empty rule id, and shownTimestamp starts unset.
        assertEquals("", entity.localId)
        assertEquals("10", entity.percentage)
        assertNull(entity.shownTimestamp)
    }

    @Test
    fun formWithoutSurveyKeyIsStoredUnderAnEmptyKey() {
        val entity = FormModel(text = "x").toEntity()
        // With no surveyKey, the entity's key falls back to the empty string, while surveyKey
        // itself stays null.
        assertEquals("", entity.localID)
        assertNull(entity.surveyKey)
        // The entity gets a positive time stamp even though the model had none.
        assertTrue(entity.dateTimeFormAdded.toLong() > 0)
    }
}
