package forms

import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.google.gson.Gson
import gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Rewrites each deployment entry in place so that only accepted value shapes reach the Gson
 * mapping.
 */
class DeploymentDeserializer : JsonDeserializer<DeploymentModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeploymentModel {
        val responseJson = json?.asJsonObject
            ?: throw NullPointerException("Empty json response.")

        // "deployment" must be present and be an array; its entries are rebuilt into a new array
        // and put back under the same key.
        val deploymentJsonArray = responseJson["deployment"].asJsonArray

        // temporarily remove deployment array
        responseJson.remove("deployment")
        // create temporary deploymentArray
        val newDeploymentArray = JsonArray()

        deploymentJsonArray.map { deploymentJsonEl ->

            val deploymentJsonObj = deploymentJsonEl.asJsonObject

            val clock = deploymentJsonObj["clock"]
            val date = deploymentJsonObj["date"]
            // Every entry needs clock and date keys, since isJsonArray is read on both before
            // anything is removed.
            val isClockArrayEl = clock.isJsonArray
            val isDateArrayEl = date.isJsonArray
            // remove clock and date when they are arrays
            if (isClockArrayEl) deploymentJsonObj.remove("clock")
            if (isDateArrayEl) deploymentJsonObj.remove("date")

            // Any failure to read session as an integer, including a missing key, leads to its
            // removal.
            val session: Int? = try {
                deploymentJsonObj["session"].asInt
            } catch (_: Exception) {
                null
            }
            // remove session when it is not an integer
            if (session == null) deploymentJsonObj.remove("session")

            newDeploymentArray.add(deploymentJsonObj)
        }

        // Now add the deploymentArray
        responseJson.add("deployment", newDeploymentArray)

        return Gson().fromJson(responseJson, DeploymentModel::class.java)
    }
}
