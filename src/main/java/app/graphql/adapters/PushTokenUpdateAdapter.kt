package app.graphql.adapters

import app.graphql3.PushNotificationsTokenUpdateMutation

/**
 * Holds the token update result, which must be present.
 */
object PushTokenUpdateAdapter : G6.b_2<PushNotificationsTokenUpdateMutation.Data> {
  val RESPONSE_NAMES = listOf("pushNotificationsTokenUpdate")

  /**
   * The loop stops on any index but 0; a missing pushNotificationsTokenUpdate makes the `!!`
   * throw.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): PushNotificationsTokenUpdateMutation.Data {
    var pushNotificationsTokenUpdate: PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // No null wrapper, so the field is expected non-null.
        0 -> pushNotificationsTokenUpdate = G6.d_2.c(StatusAdapter, false).a(reader, customScalarAdapters) as PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate?
        else -> break
      }
    }

    return PushNotificationsTokenUpdateMutation.Data(
      pushNotificationsTokenUpdate = pushNotificationsTokenUpdate!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: PushNotificationsTokenUpdateMutation.Data) {
    writer.J1("pushNotificationsTokenUpdate")
    G6.d_2.c(StatusAdapter, false).b(writer, customScalarAdapters, value.pushNotificationsTokenUpdate)
  }
}
