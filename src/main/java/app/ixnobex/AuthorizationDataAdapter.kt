package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads and writes UserChallenge from "authorizationId" and "data", both read as strings.
 */
object AuthorizationDataAdapter : b_2<UserChallenge> {
    val RESPONSE_NAMES = listOf(
            "authorizationId",
            "data"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2): UserChallenge {
        var authorizationId: String? = null
        var data: String? = null

        while (true) {
            // Each index maps to RESPONSE_NAMES by position, so reordering that list changes which
            // field gets which value.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> authorizationId = d_2.a.a(reader, customScalarAdapters)
                1 -> data = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "authorizationId" or "data" throws here instead of building a partial
        // challenge.
        return UserChallenge(
                authorizationId = authorizationId!!,
                data = data!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: UserChallenge) {
        writer.J1("authorizationId")
        d_2.a.b(writer, customScalarAdapters, value.authorizationId)
        writer.J1("data")
        d_2.a.b(writer, customScalarAdapters, value.data)
    }
}
