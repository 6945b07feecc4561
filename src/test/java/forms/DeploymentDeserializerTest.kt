/*
 * Registers DeploymentDeserializer as Gson's adapter for DeploymentModel and reads a response with
 * two entries. It checks the top-level code and server_side flag, each entry's rule_id and a
 * numeric session. Empty arrays for clock and date come back as null, and a non-numeric session
 * comes back as null without failing the parse.
 */
package forms

import com.google.gson.GsonBuilder
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DeploymentDeserializerTest {
    /**
     * The adapter applies only to DeploymentModel; every other type keeps Gson's default handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DeploymentModel::class.java, DeploymentDeserializer())
        .create()

    @Test
    fun deploymentsAreReadWithArraysForClockAndDateDropped() {
        val json = """
            {"code":200,"server_side":true,"deployment":[
              {"rule_id":"r1","session":3,"clock":[],"date":[]},
              {"rule_id":"r2","session":"twice","clock":null,"date":null}
            ]}
        """.trimIndent()

        val model = gson.fromJson(json, DeploymentModel::class.java)

        assertEquals(200, model.code)
        assertTrue(model.serverSide)
        assertEquals(listOf("r1", "r2"), model.deployment.map { it.ruleId })
        assertEquals(3, model.deployment[0].session)
        assertNull(model.deployment[0].clock)
        assertNull(model.deployment[0].date)
        // A session that is not a number is dropped instead of failing the whole response.
        assertNull(model.deployment[1].session)
    }
}
