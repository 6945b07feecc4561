package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CookieConsentVersionInput

object VersionAdapter: b_2<CookieConsentVersionInput> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): CookieConsentVersionInput {
        // Input-only type: it is only ever written, so reading one is treated as a programming
        // error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: CookieConsentVersionInput
    ) {
        // Both fields are always written, major before minor, each through the same adapter.
        writer.J1("major")
        d_2.b.b(writer, customScalarAdapters, value.major)
        writer.J1("minor")
        d_2.b.b(writer, customScalarAdapters, value.minor)
    }
}
