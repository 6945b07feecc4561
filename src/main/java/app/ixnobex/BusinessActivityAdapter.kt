/*
 * Maps one entry of a company's businessActivities array to CompanyDetails.BusinessActivity and
 * back, and both fields are required. CompanyAdapter wraps it in obj(false).list().nullable(), so
 * fromJson starts inside an object that is already open and toJson writes bare name/value pairs.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object BusinessActivityAdapter : Adapter<CompanyDetails.BusinessActivity> {
    val FIELD_NAMES = listOf("businessActivityId", "isMainBusinessActivity")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompanyDetails.BusinessActivity {
        var businessActivityId: String? = null
        var isMainBusinessActivity: Boolean? = null
        while (true) {
            // selectName gives the index of the next key in FIELD_NAMES: 0 for the id and 1 for
            // the flag. Any other result ends the loop, so the two keys may come in either order.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> businessActivityId = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> isMainBusinessActivity = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean
                else -> break
            }
        }
        // A key absent from the JSON leaves its variable null, and the !! then throws
        // NullPointerException.
        return CompanyDetails.BusinessActivity(
            businessActivityId = businessActivityId!!,
            isMainBusinessActivity = isMainBusinessActivity!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompanyDetails.BusinessActivity
    ) {
        writer.name("businessActivityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessActivityId)
        writer.name("isMainBusinessActivity")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMainBusinessActivity)
    }
}
