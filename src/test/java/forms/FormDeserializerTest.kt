/*
 * Reads survey JSON through FormDeserializer, registered as Gson's adapter for FormResult. A body
 * with surveyKey yields FormExists. Its model holds force_customer either as an object of label
 * and value or as a plain boolean, notify as notifyObject, and a string template_id as a number or
 * null; an empty blocks array is left as null. Bodies with a code field yield NotFound for "404"
 * and Error for another code.
 */
package forms

import com.google.gson.GsonBuilder
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ForceCustomer
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.NotifyObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FormDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(FormResult::class.java, FormDeserializer()).create()

    /**
     * The two arguments are spliced in as raw JSON, so a string argument must carry its own
     * quotes, as in "\"12\"".
     */
    private fun form(forceCustomer: String, templateId: String) = """
        {"surveyKey": "kx12", "blocks": [], "surveyRules": {}, "blockRules": [],
         "sendOptions": {"force_customer": $forceCustomer, "domain": "survey.example"},
         "properties": {"title": "How did we do?", "notify": {"reply_to": "care@shop.example", "send": true},
                        "slider_props": [], "advanced": {"template_id": $templateId}}}
    """.trimIndent()

    @Test
    fun surveyFormIsNormalisedIntoTheFormModel() {
        // The object form of force_customer goes into forceCustomerObject and leaves
        // force_customer null, and "12" is read as the number 12.
        val result = gson.fromJson(form("""{"label": "Customer no.", "value": "12345"}""", "\"12\""), FormResult::class.java)

        // The cast throws ClassCastException if the deserializer returned another FormResult case,
        // which fails the test too.
        val model = (result as FormResult.FormExists).formModel
        assertEquals("kx12", model.surveyKey)
        assertEquals(ForceCustomer("Customer no.", "12345"), model.sendOptions!!.forceCustomerObject)
        assertNull(model.sendOptions!!.force_customer)
        assertEquals(NotifyObject("care@shop.example", null, null, true, null), model.streamProperties!!.notifyObject)
        assertEquals(12, model.streamProperties!!.advanced!!.template_id)
        assertNull(model.blocks)
    }

    @Test
    fun plainForceCustomerFlagAndUnreadableTemplateIdAreKeptOrCleared() {
        // A true flag stays in force_customer, and "next" cannot be read as a number, so
        // template_id ends up null.
        val result = gson.fromJson(form("true", "\"next\""), FormResult::class.java)

        val model = (result as FormResult.FormExists).formModel
        assertEquals(true, model.sendOptions!!.force_customer)
        assertNull(model.sendOptions!!.forceCustomerObject)
        assertNull(model.streamProperties!!.advanced!!.template_id)
    }

    @Test
    fun errorBodyOfTheSurveyServiceIsNotFound() {
        val result = gson.fromJson("""{"code": "404", "message": "survey not found"}""", FormResult::class.java)

        assertSame(FormResult.NotFound, result)
    }

    @Test
    fun anotherErrorBodyOfTheSurveyServiceIsAnError() {
        val result = gson.fromJson("""{"code": "500", "message": "internal server error"}""", FormResult::class.java)

        assertTrue(result is FormResult.Error)
    }
}
