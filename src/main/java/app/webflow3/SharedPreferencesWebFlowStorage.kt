/*
 * Persists web flows as one JSON array string under the "web_flows" key in SharedPreferences, and
 * reads them back as a list.
 */
package app.webflow3

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.JsonSyntaxException
import app.json2.JsonMapper
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import persistence.Persistor

class SharedPreferencesWebFlowStorage(
    private val preferences: SharedPreferences,
) : Persistor<List<WebFlow>> {

    private val gson = JsonMapper()

    override fun load(): Persistor.Loaded<List<WebFlow>> {
        // A missing key loads as an empty list without any parsing.
        val json = preferences.getString("web_flows", null) ?: return Persistor.Loaded(emptyList())
        val webFlows = try {
            gson.fromJson(json, Array<WebFlow>::class.java).toList()
        } catch (e: JsonSyntaxException) {
            // Unparseable JSON is cleared from storage, since putString with null removes the key,
            // so the next load starts from an empty list.
            preferences.edit {
                putString("web_flows", null)
            }
            emptyList<WebFlow>()
        }
        return Persistor.Loaded(webFlows)
    }

    override fun save(data: List<WebFlow>?) {
        // An empty or null list removes the key instead of storing "[]", matching the null check in load.
        val json = if (!data.isNullOrEmpty()) gson.toJson(data) else null
        preferences.edit {
            putString("web_flows", json)
        }
    }
}
