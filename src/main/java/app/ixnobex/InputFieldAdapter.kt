package app.ixnobex

object InputFieldAdapter : com.apollographql.apollo3.api.Adapter<InputField> {
    /**
     * Fields are read in whatever order the reader reports them; the loop ends on the first index
     * outside RESPONSE_NAMES.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): InputField {
      var name: String? = null
      var label: String? = null
      var media: InputField.Media? = null
      var placeholder: String? = null
      var description: String? = null
      var required: Boolean? = null
      var maxLength: Int? = null
      var pattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> label = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          // Media is nullable; the true flag passes through to the wrapper around
          // ContentMediaAdapter.
          2 -> media = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ContentMediaAdapter, true)).fromJson(reader, customScalarAdapters)
          3 -> placeholder = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          4 -> description = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          5 -> required = com.apollographql.apollo3.api.Adapters.d.fromJson(reader, customScalarAdapters)
          6 -> maxLength = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
          7 -> pattern = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name, required and maxLength have no defaults, so a response missing any of them throws a
      // NullPointerException here.
      return InputField(
        name = name!!,
        label = label,
        media = media,
        placeholder = placeholder,
        description = description,
        required = required!!,
        maxLength = maxLength!!,
        pattern = pattern
      )
    }

    /**
     * Writes every key, nullable ones included, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: InputField) {
      writer.name("name")
      com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.name("label")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.label)
      writer.name("media")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ContentMediaAdapter, true)).toJson(writer, customScalarAdapters, value.media)
      writer.name("placeholder")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.placeholder)
      writer.name("description")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.description)
      writer.name("required")
      com.apollographql.apollo3.api.Adapters.d.toJson(writer, customScalarAdapters, value.required)
      writer.name("maxLength")
      com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("pattern")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.pattern)
    }

    /**
     * Index positions here must match the when branches in a.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "label", "media", "placeholder", "description", "required", "maxLength", "pattern")
  }
