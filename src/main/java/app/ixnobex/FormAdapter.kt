/*
 * Converts a form object between Apollo JSON and ZalbeBexForm.Data field by field. fromJson
 * collects values into local variables while the reader names known fields in any order, then
 * builds Data once selectName matches no more names. The expiry notice goes through
 * TitleDescriptionAdapter and the list of fields through ContentFormAdapter. toJson writes all
 * nine names in the order of fieldNames, with explicit nulls for absent optional values.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object FormAdapter : Adapter<ZalbeBexForm.Data> {
  /**
   * Positions here are the indices that selectName returns and that the when branches in fromJson
   * match.
   */
  public val fieldNames: List<String> = listOf("formId", "title", "mobileDescription", "action",
      "submitLabel", "successConfirmation", "mobileSuccessThankYou", "expiredNotification", "fields")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexForm.Data {
    // Every local starts null, so a field missing from the JSON stays null; only formId is checked
    // afterwards.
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
        // formId is read with the non-null string adapter, so a JSON null here fails instead of
        // being stored.
        0 -> formId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> mobileDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> submitLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> successConfirmation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> mobileSuccessThankYou = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> expiredNotification =
            TitleDescriptionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // Both the list and each element may be null; obj(true) reads every element object through
        // a buffered reader, while the notice above uses the unbuffered form.
        8 -> fields =
            ContentFormAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // formId!! throws a NullPointerException when the JSON object had no formId field.
    return ZalbeBexForm.Data(formId = formId!!, title = title, mobileDescription =
        mobileDescription, action = action, submitLabel = submitLabel, successConfirmation =
        successConfirmation, mobileSuccessThankYou = mobileSuccessThankYou, expiredNotification =
        expiredNotification, fields = fields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexForm.Data,
  ) {
    writer.name("formId")
    StringAdapter.toJson(writer, customScalarAdapters, value.formId)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("mobileDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileDescription)
    writer.name("action")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("submitLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.submitLabel)
    writer.name("successConfirmation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.successConfirmation)
    writer.name("mobileSuccessThankYou")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileSuccessThankYou)
    writer.name("expiredNotification")
    TitleDescriptionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.expiredNotification)
    writer.name("fields")
    ContentFormAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.fields)
  }
}
