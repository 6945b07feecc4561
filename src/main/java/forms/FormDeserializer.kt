/*
 * Turns a form response into a FormResult. normalizeFormJson first edits the JSON in place: it
 * drops fields that arrive as arrays or objects, and rebuilds force_customer, notify and
 * template_id. A plain Gson then maps the result to FormModel. The normalizing step dereferences
 * keys that an error body lacks, which throws NullPointerException. deserialize catches that
 * exception and sorts it into NotFound or Error by reading code and message.
 */
package forms

import com.google.gson.JsonSyntaxException
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ForceCustomer
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.NotifyObject
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import random.GsonHolder
import java.lang.reflect.Type

class FormDeserializer : JsonDeserializer<FormResult> {

    /**
     * These keys must exist or a NullPointerException reaches the caller: blocks, surveyRules,
     * sendOptions with force_customer, properties with notify, slider_props and advanced, and
     * blockRules.
     */
    private fun normalizeFormJson(jsonObject: JsonObject) {
        // Removing an absent key does nothing, so a missing themeCustom and an array-valued one
        // both end with no themeCustom.
        if (jsonObject.get("themeCustom") == null) jsonObject.remove("themeCustom")
        else if (jsonObject.get("themeCustom").isJsonArray) jsonObject.remove("themeCustom")
        if (jsonObject["blocks"].isJsonArray) jsonObject.remove("blocks")
        if (jsonObject["surveyRules"].isJsonObject) jsonObject.remove("surveyRules")

        // replace force_customer in sendOptions with forceCustomerObject
        val sendOptions = jsonObject["sendOptions"].asJsonObject
        val forceCustomer = sendOptions["force_customer"]
        // Only an object-valued force_customer is rebuilt. Its value and label strings go into a
        // ForceCustomer, which is serialized with the shared GsonHolder instance and stored back
        // as forceCustomerObject. Any other value stays under force_customer.
        if (forceCustomer.isJsonObject) {
            val forceCustomerJson = sendOptions["force_customer"]?.asJsonObject
            val forCust: ForceCustomer? = forceCustomerJson?.let {
                val value = it["value"].asString
                val label = it["label"].asString
                ForceCustomer(label, value)
            }
            val forceCustomerObjectJson = GsonHolder.gson.toJson(forCust)
            sendOptions.remove("force_customer")
            sendOptions.add(
                "forceCustomerObject", JsonParser.parseString(
                    forceCustomerObjectJson
                ).asJsonObject
            )
        }
        // replace notify in properties with notifyObject
        val properties = jsonObject["properties"].asJsonObject

        val notify = properties["notify"]
        if (notify.isJsonObject) {
            val notifyJson = properties["notify"]?.asJsonObject
            // Each of the five notify keys is optional: an absent key becomes null in the
            // NotifyObject, and a present one is read as a string or a boolean.
            val notify2: NotifyObject? = notifyJson?.let {
                NotifyObject(
                    if (it.has("reply_to")) it["reply_to"].asString else null,
                    if (it.has("message")) it["message"].asString else null,
                    if (it.has("add_feedback")) it["add_feedback"].asBoolean else null,
                    if (it.has("send")) it["send"].asBoolean else null,
                    if (it.has("subject")) it["subject"].asString else null
                )
            }
            val notifyObjectJson = GsonHolder.gson.toJson(notify2)
            properties.remove("notify")
            properties.add(
                "notifyObject", JsonParser.parseString(
                    notifyObjectJson
                ).asJsonObject
            )
        }

        val sliderProps = properties.get("slider_props")
        if (sliderProps.isJsonArray) properties.remove("slider_props")
        // handle template_id
        val advanced = properties["advanced"].asJsonObject
        // For example, a template_id of "12" or 12 is re-added as the number 12. A missing or
        // non-numeric one gives null, whose toString "null" parses to JsonNull, so the key is
        // always present afterwards.
        val templateId: Int? = try {
            advanced["template_id"].asInt
        } catch (_: Exception) {
            null
        }
        advanced.remove("template_id")
        advanced.add("template_id", JsonParser.parseString(templateId.toString()))

        val blockRules = jsonObject.get("blockRules")
        // if blockRules is an array, remove it
        if (blockRules.isJsonArray) jsonObject.remove("blockRules")
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FormResult {
        val jsonObject = json?.asJsonObject
            ?: throw NullPointerException("Empty json response.")

        // A NullPointerException from normalizing or mapping is a not-found response only when code
        // and message say so, and an error otherwise.
        return try {
            normalizeFormJson(jsonObject)

            val formModel: FormModel = Gson().fromJson(jsonObject, FormModel::class.java)

            FormResult.FormExists(formModel)
        } catch (e: NullPointerException) {
            try {
                // normalizeFormJson never touches code or message, so they can still be read here.
                // For example, code "404" with message "survey not found" gives NotFound, while
                // any other message or code gives Error carrying the original exception.
                val isNotFound = jsonObject["code"].asString.contains("404")
                val message = jsonObject["message"].asString
                val isSurveyMissing = message.contains("survey not found")
                // only a 404 whose message says the survey is missing is reported as not found
                if (isNotFound && isSurveyMissing) FormResult.NotFound else FormResult.Error(e)
            } catch (jsonSerialization: JsonSyntaxException) {
                logging(
                    "FormResponseDeserializer.kt",
                    "Error during casting values. Handle this polymorphism at FormResponseDeserializer.kt."
                )
                FormResult.Error(jsonSerialization)
            }
        } catch (jsonSerialization: JsonSyntaxException) {
            logging(
                "FormResponseDeserializer.kt",
                "Error during casting values. Handle this polymorphism at FormResponseDeserializer.kt."
            )
            FormResult.Error(jsonSerialization)
        }
    }
}
