/*
 * Checks JsonUtils.jsonEquals on objects with the same pairs in a different key order (equal),
 * arrays with swapped elements (unequal), objects with different keys (unequal) and a null left
 * side (unequal).
 */
package app.util7

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonUtilsTest {
    @Test
    fun objectsIgnoreKeyOrderButArraysKeepTheirOrder() {
        assertTrue(JsonUtils.jsonEquals(JSONObject("""{"a":1,"b":[1,2]}"""), JSONObject("""{"b":[1,2],"a":1}""")))
        assertFalse(JsonUtils.jsonEquals(JSONArray("[1,2]"), JSONArray("[2,1]")))
        assertFalse(JsonUtils.jsonEquals(JSONObject("""{"a":1}"""), JSONObject("""{"b":1}""")))
        assertFalse(JsonUtils.jsonEquals(null, JSONObject()))
    }
}
