/*
 * Holds the serializable shapes of a live-variables payload: one group, several groups, or an
 * unknown form, with LiveVariablesModelSerializer doing the encoding.
 */
package nl.ah.appie.data.model

import kotlinx.serialization.Serializable
import serializers.LiveVariablesModelSerializer

@Serializable(with = LiveVariablesModelSerializer::class)
class LiveVariablesModel {

    @Serializable
    class SingleGroupProperties(val group: String)

    @Serializable
    class MultipleGroupsProperties(val groups: List<String>)

    @Serializable
    class Unknown
}
