/*
 * Writes one business activity entry as two required fields, an id string and a main-activity
 * flag, for use as list elements inside CompanyInputAdapter. Reading is not supported.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MemberBusinessActivityInput
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object BusinessActivityAdapter : Adapter<MemberBusinessActivityInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberBusinessActivityInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both keys are written on every call with no Optional handling, and no braces are written
     * here, so callers wrap this adapter with obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberBusinessActivityInput) {
        writer.name("businessActivityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessActivityId)
        writer.name("isMainBusinessActivity")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMainBusinessActivity)
    }
}
