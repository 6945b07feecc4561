/*
 * Writes a PushNotificationsPrilanixExperiment as two required integer keys, experimentId then
 * variationGroupId, and refuses to read one. PushRegistrationAdapter wraps it with obj(false),
 * which supplies the object braces, so each list element comes out as {"experimentId": n,
 * "variationGroupId": m}.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.PushNotificationsPrilanixExperiment
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExperimentVariationAdapter : Adapter<PushNotificationsPrilanixExperiment> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): PushNotificationsPrilanixExperiment = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: PushNotificationsPrilanixExperiment
    ) {
        writer.name("experimentId")
        IntAdapter.toJson(
            writer,
            customScalarAdapters2,
            value.experimentId
        )
        writer.name("variationGroupId")
        IntAdapter.toJson(
            writer,
            customScalarAdapters2,
            value.variationGroupId
        )
    }
}
