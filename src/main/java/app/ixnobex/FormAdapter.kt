package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

public object FormAdapter : Adapter3<ZalbeBexForm.ZalbeBexFormData> {
  /**
   * Branch indices in fromJson follow this list order. Inserting a name means renumbering those
   * branches.
   */
  public val fieldNames: List<String> = listOf("formId", "title", "mobileDescription", "action",
      "submitLabel", "successConfirmation", "mobileSuccessThankYou", "expiredNotification", "fields")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexForm.ZalbeBexFormData {
    var formId: String? = null
    var title: String? = null
    var mobileDescription: String? = null
    var action: String? = null
    var submitLabel: String? = null
    var successConfirmation: String? = null
    var mobileSuccessThankYou: String? = null
    var expiredNotification: ZalbeBexForm.ExpiredNotification? = null
    var fields: List<ZalbeBexForm.Field?>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // formId is the only required field. Every other field tolerates null.
        0 -> formId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> mobileDescription = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> submitLabel = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> successConfirmation = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> mobileSuccessThankYou = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> expiredNotification =
            Adapters.nullable(Adapters.obj(TitleDescriptionAdapter, false)).fromJson(reader, customScalarAdapters)
        // Both the list and its elements may be null. The true flag passed to obj is a
        // ContentFormAdapter setting. Its meaning is not shown here.
        8 -> fields =
            Adapters.nullable(Adapters.list(Adapters.obj(ContentFormAdapter, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // formId!! throws if the response lacked formId or carried null, because stringAdapter rejects
    // null.
    return ZalbeBexForm.ZalbeBexFormData(formId = formId!!, title = title, mobileDescription =
        mobileDescription, action = action, submitLabel = submitLabel, successConfirmation =
        successConfirmation, mobileSuccessThankYou = mobileSuccessThankYou, expiredNotification =
        expiredNotification, fields = fields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexForm.ZalbeBexFormData,
  ) {
    writer.name("formId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.formId)
    writer.name("title")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("mobileDescription")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileDescription)
    writer.name("action")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("submitLabel")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.submitLabel)
    writer.name("successConfirmation")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.successConfirmation)
    writer.name("mobileSuccessThankYou")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileSuccessThankYou)
    writer.name("expiredNotification")
    // The nullable wrappers must match the ones in fromJson, so written JSON reads back the same
    // way.
    Adapters.nullable(Adapters.obj(TitleDescriptionAdapter, false)).toJson(writer, customScalarAdapters,
        value.expiredNotification)
    writer.name("fields")
    Adapters.nullable(Adapters.list(Adapters.obj(ContentFormAdapter, true))).toJson(writer,
        customScalarAdapters, value.fields)
  }
}
