package app.ixnobex

// region fragment-adapter
internal object AuthorizationDataAdapter2 : G6.b_2<SubscriptionRequestFragment> {
  /**
   * Both fields are required; a missing or null authorizationId or data fails at its `!!`.
   */
  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionRequestFragment {
    var authorizationId: String? = null
    var data: String? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> authorizationId = G6.d_2.a.a(reader, customScalarAdapters)
        1 -> data = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionRequestFragment(
      authorizationId = authorizationId!!,
      data = data!!,
    )
  }

  fun write(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    `value`: SubscriptionRequestFragment,
  ) {
    writer.J1("authorizationId")
    G6.d_2.a.b(writer, customScalarAdapters, value.authorizationId)
    writer.J1("data")
    G6.d_2.a.b(writer, customScalarAdapters, value.data)
  }

  /**
   * The interface methods only delegate, so read and write can also be called directly by other
   * adapters.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionRequestFragment =
      read(reader, customScalarAdapters)

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: SubscriptionRequestFragment) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * Positions here are the branch numbers in the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "authorizationId",
      "data",
  )
}
// endregion
