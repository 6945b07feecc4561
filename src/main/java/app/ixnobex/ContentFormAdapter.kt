package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter

object ContentFormAdapter: Adapter<ZalbeBexForm.ZalbeBexFormField> {

    /**
     * Only __typename is matched in the first pass; any other key ends the loop early.
     */
    val TYPENAME_RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ZalbeBexForm.ZalbeBexFormField {
        var zalbeBexFormEmail: ZalbeBexFormEmail? = null
        var zalbeBexFormUpload: FormUpload? = null
        var zalbeBexFormTelephone: ZalbeBexFormTelephone? = null
        var zalbeBexFormTextField: ZalbeBexFormTextField? = null
        var zalbeBexFormDropdown: ZalbeBexFormDropdown? = null
        var zalbeBexFormTextArea: ZalbeBexFormTextArea? = null
        var zalbeBexFormTerms: ZalbeBexFormTerms? = null

        var backupTypename: String? = null
        // First pass reads just __typename to decide which fragments apply; the reader is rewound
        // before each fragment read.
        while (true) {
            val typenameResponse = reader.selectName(TYPENAME_RESPONSE_NAMES)
            when (typenameResponse) {
                0 -> {
                    backupTypename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Throws IllegalStateException when the response carries no __typename, since no fragment
        // could be chosen.
        val typename = checkNotNull(backupTypename) { "__typename was not found" }
        val adapterContext = customScalarAdapters.adapterContext
        // Each check is independent, so a typename matching several possible types fills several
        // fragments, and one matching none leaves all seven null.
        if (evaluate(possibleTypes("ContentFormEmail"), adapterContext.variables(), typename, adapterContext)) {
            // Rewind is required because the typename pass and any earlier fragment read have
            // already moved the reader.
            reader.rewind()
            zalbeBexFormEmail = ZalbeBexFormEmailAdapter.fromJson(reader, customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormTelephone"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormTelephone = ZalbeBexFormTelephoneAdapter.fromJson(reader, customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormTextField"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormTextField = InputFieldAdapter.fromJson(reader,
                customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormDropdown"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormDropdown = ContentItemAdapter.fromJson(reader, customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormTextArea"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormTextArea = ZalbeBexFormTextAreaAdapter.fromJson(reader, customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormTermsBlock"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormTerms = ZalbeBexFormTermsAdapter.fromJson(reader, customScalarAdapters)
        }
        if (evaluate(possibleTypes("ContentFormUpload"), adapterContext.variables(), typename, adapterContext)) {
            reader.rewind()
            zalbeBexFormUpload = FormUploadAdapter.fromJson(reader, customScalarAdapters)
        }

        // Argument order here is email, telephone, text field, dropdown, text area, terms, upload,
        // which differs from the declaration order of the locals.
        return ZalbeBexForm.ZalbeBexFormField(typename,
            zalbeBexFormEmail, zalbeBexFormTelephone,
            zalbeBexFormTextField, zalbeBexFormDropdown,
            zalbeBexFormTextArea, zalbeBexFormTerms, zalbeBexFormUpload)

    } //end fromJson

    /**
     * Writes __typename and then the fields of every non-null fragment into the same object, so
     * overlapping fragments may write a name more than once.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: ZalbeBexForm.ZalbeBexFormField) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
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
            ContentItemAdapter.toJson(writer, customScalarAdapters, it)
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
