/*
 * Describes one GraphQL query that fetches a mobile page template and carries everything a client
 * needs to send it and read the reply. It holds the variables, returns the query text and a fixed
 * operation id, writes the variables to JSON, and names the adapter that turns a response into the
 * nested Data, ContentCMSMobilePageTemplate, Meta and Lane classes. The client calls
 * serializeVariables to build the request and adapter() to parse the answer. The response classes
 * are plain value holders whose equals, hashCode and toString each cover all of their fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.adapters.ContentPreviewAdapter
import app.collections3.ListToStringHelper
import app.graphql.adapters.PageTemplateAdapter
import app.graphql.text.ToStringHelper
import app.model4.ContentBaseTargetedContentCMSDocumentType
import app.model4.ContentTargetedDocumentOptions

class ContentCMSMobilePageTemplateQuery(
  options: com.apollographql.apollo3.api.Optional.Present<ContentTargetedDocumentOptions?>
) : com.apollographql.apollo3.api.Query<ContentCMSMobilePageTemplateQuery.Data> {
  // The requested page document is always the home template.
  public val documentId: String = "home-template"

  /**
   * Typed as the general Optional even though the constructor accepts only Optional.Present;
   * equals, hashCode, toString and serializeVariables all read this field.
   */
  public val options: com.apollographql.apollo3.api.Optional<ContentTargetedDocumentOptions?> = options

  /**
   * Fixed operation identifier returned as a literal; nothing here computes it from document(), so
   * a change to the query text leaves it untouched.
   */
  public override fun id(): String =
      "23ad86c042c1cde6296f48574d337c97f3e7a323a90c7bdd317efe6c6ca2eb70"

  public override fun name(): String = "ContentCMSMobilePageTemplate"

  // GraphQL document of the operation.
  public override fun document(): String =
      "query ContentCMSMobilePageTemplate(\$documentId: String!, \$options: ContentTargetedDocumentOptions) { contentCMSMobilePageTemplate(documentId: \$documentId, options: \$options) { meta { targetedHeaders } id type documentUUID lanes { laneType laneId } } }"

  // Response adapter for Data.
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * obj(false) wraps PageTemplateAdapter as an object adapter without buffering the reader; this
   * adapter decides how JSON becomes Data.
   */
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<ContentCMSMobilePageTemplateQuery.Data> = PageTemplateAdapter.obj(false)

  // Writes the operation variables; options only when present.
  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Unit {
    // Each name call must be followed by exactly one value write, so every name/value pair stays
    // in this order inside the object the caller has opened.
    writer.name("documentId")
    StringAdapter.toJson(writer, customScalarAdapters, documentId)
    // An Absent value would leave the options key out entirely, while Present(null) still writes
    // the key with an explicit JSON null, because nullable() admits null and present() unwraps the
    // Optional.
    if (options is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("options")
      ContentPreviewAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, options)
    }
  }

  /**
   * documentId holds the same constant in every instance, so two queries are equal exactly when
   * their options are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentCMSMobilePageTemplateQuery) return false
    if (documentId != other.documentId) return false
    if (options != other.options) return false
    return true
  }

  public override fun hashCode(): Int {
    // With a documentId hash of 10 and an options hash of 4, the result is 10*31+4 = 314.
    var result = documentId.hashCode()
    result = result * 31 + options.hashCode()
    return result
  }

  public override fun toString(): String {
    val result =
        "ContentCMSMobilePageTemplateQuery(documentId=$documentId, options=$options)"
    return result
  }

  /**
   * The single field may be null; equals compares it with !=, which is null-safe, and Kotlin's
   * nullable hashCode gives 0 for null.
   */
  public class Data(
    public val contentCMSMobilePageTemplate: ContentCMSMobilePageTemplate?
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (contentCMSMobilePageTemplate != other.contentCMSMobilePageTemplate) return false
      return true
    }

    public override fun hashCode(): Int = contentCMSMobilePageTemplate.hashCode()

    public override fun toString(): String = "Data(contentCMSMobilePageTemplate=$contentCMSMobilePageTemplate)"
  }

  /**
   * Mirrors the selection set in document(); meta is the only nullable field, and id, type,
   * documentUUID and lanes must always be supplied.
   */
  public class ContentCMSMobilePageTemplate(
    public val meta: Meta?,
    public val id: String,
    public val type: ContentBaseTargetedContentCMSDocumentType,
    public val documentUUID: String,
    lanes: List<Lane>
  ) {
    /**
     * Holds the same list object the constructor received, so later changes to that list show up
     * here and in equals and hashCode.
     */
    public val lanes: List<Lane> = lanes

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentCMSMobilePageTemplate) return false
      if (meta != other.meta) return false
      if (id != other.id) return false
      if (type != other.type) return false
      if (documentUUID != other.documentUUID) return false
      if (lanes != other.lanes) return false
      return true
    }

    public override fun hashCode(): Int {
      // A null meta hashes to 0, so with id hash 2 the first two steps give 0*31+2 = 2.
      var result = meta.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + type.hashCode()
      result = result * 31 + documentUUID.hashCode()
      result = result * 31 + lanes.hashCode()
      return result
    }

    /**
     * The text is built up to "lanes=", then ListToStringHelper.appendList receives the builder,
     * the list and the closing ")".
     */
    public override fun toString(): String = ListToStringHelper.appendList(
        StringBuilder("ContentCMSMobilePageTemplate(meta=")
    .append(meta)
    .append(", id=")
    .append(id)
    .append(", type=")
    .append(type)
    .append(", documentUUID=")
    .append(documentUUID)
    .append(", lanes="),
    lanes,
    ")"
    )
  }

  public class Meta(
    public val targetedHeaders: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Meta) return false
      if (targetedHeaders != other.targetedHeaders) return false
      return true
    }

    public override fun hashCode(): Int = targetedHeaders.hashCode()

    public override fun toString(): String =
        ToStringHelper.finish(StringBuilder("Meta(targetedHeaders="), targetedHeaders, ")")
  }

  /**
   * laneType is required, while laneId may be null.
   */
  public class Lane(
    public val laneType: String,
    public val laneId: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Lane) return false
      if (laneType != other.laneType) return false
      if (laneId != other.laneId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = laneType.hashCode()
      // A null laneId adds 0, so a laneType hash of 7 yields 7*31+0 = 217.
      result = result * 31 + laneId.hashCode()
      return result
    }

    public override fun toString(): String = ToStringHelper.finish(StringBuilder("Lane(laneType=")
        .append(laneType).append(", laneId="), laneId, ")")
  }
}
