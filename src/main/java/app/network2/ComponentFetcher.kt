/*
 * Abstracts fetching one lane's component data from its code and headers.
 */
package app.network2

interface ComponentFetcher {
    suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any?
}
