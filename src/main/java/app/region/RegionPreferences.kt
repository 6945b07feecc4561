/*
 * Persists the chosen region code, and a flag recording whether a region was ever set, in a
 * private SharedPreferences file. Writes use apply, so they reach disk asynchronously but are
 * visible to later reads through the same preferences at once.
 */
package app.region

import android.content.Context
import android.content.SharedPreferences

class RegionPreferences(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("region_settings", Context.MODE_PRIVATE)

    var hasRegionCodeBeenSelected: Boolean
        get() = sharedPreferences.getBoolean(KEY_REGION_CODE_WAS_SELECTED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_REGION_CODE_WAS_SELECTED, value)
            editor.apply()
        }

    fun getRegionCode(): String {
        val defaultRegion = Region.NETHERLANDS
        // With nothing stored, the Netherlands code is returned; the !! relies on that non-null
        // default.
        return sharedPreferences.getString(KEY_REGION_CODE, defaultRegion.code)!!
    }

    fun setRegionCode(value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_REGION_CODE, value)
        editor.apply()
    }

    companion object {
        private const val KEY_REGION_CODE = "region_code"
        private const val KEY_REGION_CODE_WAS_SELECTED = "region_code_was_selected"

    }

}
