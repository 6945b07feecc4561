/*
 * Decodes a polymorphic form field by first scanning for __typename, then testing that name
 * against each of seven concrete form types. For each match it rewinds the reader and hands the
 * whole object to that type's adapter. The tests are independent, so any number of the seven slots
 * can be filled and the rest stay null. toJson reverses this by writing __typename and then,
 * inside the same JSON object, the fields of every non-null slot in a fixed order. The repeated
 * rewinds rely on the reader supporting rewind over this object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter

object ContentFormAdapter: Adapter<ZalbeBexForm.Field> {

    val TYPENAME_RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ZalbeBexForm.Field {
        // One slot per possible fragment; each stays null unless a typename check below selects
        // it.
        var zalbeBexFormEmail: ZalbeBexFormEmail? = null
        var zalbeBexFormUpload: FormUpload? = null
        var zalbeBexFormTelephone: ZalbeBexFormTelephone? = null
        var zalbeBexFormTextField: ZalbeBexFormTextField? = null
        var zalbeBexFormDropdown: ZalbeBexFormDropdown? = null
        var zalbeBexFormTextArea: ZalbeBexFormTextArea? = null
        var zalbeBexFormTerms: ZalbeBexFormTerms? = null

        var backupTypename: String? = null
        // Ends once selectName returns anything but 0, with backupTypename holding the last
        // __typename read.
        while (true) {
            val typenameResponse = reader.selectName(TYPENAME_RESPONSE_NAMES)
            when (typenameResponse) {
                0 -> {
                    backupTypename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // A missing __typename fails here with an IllegalStateException carrying this message,
        // before any fragment is parsed.
        val typename = checkNotNull(backupTypename) { "__typename was not found" }
        val adapterContext = customScalarAdapters.adapterContext
        // Each check is a separate if rather than an else-if chain, and each match rewinds to the
        // object start. A typename that belongs to several possibleTypes sets therefore parses the
        // same object once per match. For example, typename ContentFormEmail fills
        // zalbeBexFormEmail and leaves any slot whose set does not list it null.
        if (possibleTypes("ContentFormEmail").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormEmail = ZalbeBexFormEmailAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ContentFormTelephone").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormTelephone = ZalbeBexFormTelephoneAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ContentFormTextField").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormTextField = InputFieldAdapter.fromJson(reader,
                customScalarAdapters)
        }
        if (possibleTypes("ContentFormDropdown").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            // The dropdown adapter is called through read rather than fromJson, and toJson uses
            // the matching write.
            zalbeBexFormDropdown = ContentItemAdapter.read(reader, customScalarAdapters)
        }
        if (possibleTypes("ContentFormTextArea").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormTextArea = ZalbeBexFormTextAreaAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ContentFormTermsBlock").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormTerms = ZalbeBexFormTermsAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ContentFormUpload").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            zalbeBexFormUpload = FormUploadAdapter.fromJson(reader, customScalarAdapters)
        }

        // Arguments are positional, so their order must track the Field constructor. It differs
        // from the order of the local vars above, with upload passed last here.
        return ZalbeBexForm.Field(typename,
            zalbeBexFormEmail, zalbeBexFormTelephone,
            zalbeBexFormTextField, zalbeBexFormDropdown,
            zalbeBexFormTextArea, zalbeBexFormTerms, zalbeBexFormUpload)

    } //end fromJson

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: ZalbeBexForm.Field) {
        // The fields of each non-null slot follow __typename in the current object, so the output
        // is one flat object rather than nested ones, mirroring what fromJson read.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.zalbeBexFormEmail?.let {
            ZalbeBexFormEmailAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormTelephone?.let {
            ZalbeBexFormTelephoneAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormTextField?.let {
            InputFieldAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormDropdown?.let {
            ContentItemAdapter.write(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormTextArea?.let {
            ZalbeBexFormTextAreaAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormTerms?.let {
            ZalbeBexFormTermsAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexFormUpload?.let {
            FormUploadAdapter.toJson(writer, customScalarAdapters, it)
        }
    }

} //end object
