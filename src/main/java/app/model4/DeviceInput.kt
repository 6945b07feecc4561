/*
 * Required GraphQL input naming a device by id, operating system and DeviceType.
 */
package app.model4

data class DeviceInput(
  val id: String,
  val operatingSystem: OperatingSystem,
  val type: DeviceType
)
