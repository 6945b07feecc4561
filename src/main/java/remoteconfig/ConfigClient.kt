/*
 * Config clients, each paired with the name string it is known by.
 */
package remoteconfig

enum class ConfigClient(val clientName: String) {
    APP("android"),
    LANSAZA("lansaza")
}
