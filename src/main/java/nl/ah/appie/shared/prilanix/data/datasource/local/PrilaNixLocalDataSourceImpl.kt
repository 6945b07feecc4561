/*
 * Seeds a MutableStateFlow once, at construction, from two JSON strings in the config store. Each
 * later save encodes its value into the store and swaps the same field in the flow, so store and
 * flow hold matching values. The customer number is a third key, read straight from the store on
 * every call and never part of the flow.
 */
package nl.ah.appie.shared.prilanix.data.datasource.local

import configstore.ConfigStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixAssignmentsDto

/**
 * Keeps the PrilaNix state in the config store as JSON and publishes it as a state flow; an
 * unreadable stored value starts empty.
 */
class PrilaNixLocalDataSourceImpl(
    private val configStore: ConfigStore,
    private val json: Json,
) : PrilaNixLocalDataSource {

    /**
     * Read only here; the flow changes only through the two save methods below, so store writes
     * made elsewhere do not reach it.
     */
    private val cache = MutableStateFlow(
        PrilaNixCachedAssignments(
            assignments = read(ASSIGNMENTS_KEY) ?: PrilaNixAssignmentsDto(),
            campaignVariationGroupOverrides = read<Map<Int, Int>>(OVERRIDES_KEY) ?: emptyMap(),
        ),
    )

    override fun getCachedAssignments(): StateFlow<PrilaNixCachedAssignments> = cache.asStateFlow()

    override fun saveAssignments(assignments: PrilaNixAssignmentsDto) {
        configStore.putString(ASSIGNMENTS_KEY, json.encodeToString(assignments))
        // update applies the copy atomically, so a concurrent savePayload's overrides are kept in
        // the flow.
        cache.update { it.copy(assignments = assignments) }
    }

    override fun savePayload(campaignVariationGroupOverrides: Map<Int, Int>) {
        // JSON keys are strings, so Int keys are written quoted: mapOf(12 to 3) is stored as
        // {"12":3} and decodes back to the same map.
        configStore.putString(OVERRIDES_KEY, json.encodeToString(campaignVariationGroupOverrides))
        cache.update { it.copy(campaignVariationGroupOverrides = campaignVariationGroupOverrides) }
    }

    /**
     * Not cached: each call reads the store.
     */
    override fun getCustomerNumber(): String? = configStore.getString(CUSTOMER_NUMBER_KEY)

    override fun saveCustomerNumber(customerNumber: String?) {
        configStore.putString(CUSTOMER_NUMBER_KEY, customerNumber)
    }

    /**
     * Returns null when the key is absent or decoding throws, since runCatching turns any decode
     * failure into null.
     */
    private inline fun <reified T> read(key: String): T? =
        configStore.getString(key)?.let { runCatching { json.decodeFromString<T>(it) }.getOrNull() }

    private companion object {
        const val ASSIGNMENTS_KEY = "assignments"
        const val OVERRIDES_KEY = "campaign_variation_group_overrides"
        const val CUSTOMER_NUMBER_KEY = "customer_number"
    }
}
