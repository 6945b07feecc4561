/*
 * Turns nullable event parts into a network model: the module name becomes sessionId, nulls become
 * empty strings, and a null name gives an empty payload.
 */
package nl.ah.appie.handscanneranalytics.model

fun EventNetworkModel(name: String?, timeStamp: String, moduleName: String?, eventType: String?) = EventNetworkModel(
    sessionId = moduleName.orEmpty(),
    dateTime = timeStamp,
    eventType = eventType.orEmpty(),
    payload = name?.let { mapOf("name" to it) }.orEmpty(),
)
