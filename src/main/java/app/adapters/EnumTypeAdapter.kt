package app.adapters

import G6.b_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.EntryPointContentVariantType

internal object EnumTypeAdapter : b_2<EntryPointContentVariantType> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): EntryPointContentVariantType {
        val rawValue = reader.nextString()!!
        // Unrecognised raw values map to UNKNOWN__ instead of failing, so new server values do not
        // break parsing.
        return EntryPointContentVariantType.values().find { it.rawValue == rawValue }
            ?: EntryPointContentVariantType.UNKNOWN__
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: app.model4.EntryPointContentVariantType,
    ) {
        writer.S2(value.rawValue)
    }

}
