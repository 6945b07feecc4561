package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeSourceInput
import builder.AdapterErrors

/**
 * Both fields are optional. An empty value writes no keys at all.
 */
object PrimaryButtonAdapter : b_2<RecipeSourceInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeSourceInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeSourceInput) {
        val url: E_2<String> = value.url
        // Url and hostName are each written only when they are E_2.c_2. Otherwise they are left
        // out.
        if (url is E_2.c_2) {
            writer.J1("url")
            d_2.d(d_2.f).b(writer, customScalarAdapters, url)
        }
        val hostName: E_2<String> = value.hostName
        if (hostName is E_2.c_2) {
            writer.J1("hostName")
            d_2.d(d_2.f).b(writer, customScalarAdapters, hostName)
        }
    }
}
