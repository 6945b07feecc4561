package app.ixnobex

object InputFieldAdapter : G6.b_2<InputField> {
    /**
     * Fields are read in whatever order the reader reports them; the loop ends on the first index
     * outside RESPONSE_NAMES.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): InputField {
      var name: String? = null
      var label: String? = null
      var media: InputField.Media? = null
      var placeholder: String? = null
      var description: String? = null
      var required: Boolean? = null
      var maxLength: Int? = null
      var pattern: String? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> name = G6.d_2.a.a(reader, customScalarAdapters)
          1 -> label = G6.d_2.f.a(reader, customScalarAdapters)
          // Media is nullable; the true flag passes through to the wrapper around
          // ContentMediaAdapter.
          2 -> media = G6.d_2.b(G6.d_2.c(ContentMediaAdapter, true)).a(reader, customScalarAdapters)
          3 -> placeholder = G6.d_2.f.a(reader, customScalarAdapters)
          4 -> description = G6.d_2.f.a(reader, customScalarAdapters)
          5 -> required = G6.d_2.d.a(reader, customScalarAdapters)
          6 -> maxLength = G6.d_2.b.a(reader, customScalarAdapters)
          7 -> pattern = G6.d_2.f.a(reader, customScalarAdapters)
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
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: InputField) {
      writer.J1("name")
      G6.d_2.a.b(writer, customScalarAdapters, value.name)
      writer.J1("label")
      G6.d_2.f.b(writer, customScalarAdapters, value.label)
      writer.J1("media")
      G6.d_2.b(G6.d_2.c(ContentMediaAdapter, true)).b(writer, customScalarAdapters, value.media)
      writer.J1("placeholder")
      G6.d_2.f.b(writer, customScalarAdapters, value.placeholder)
      writer.J1("description")
      G6.d_2.f.b(writer, customScalarAdapters, value.description)
      writer.J1("required")
      G6.d_2.d.b(writer, customScalarAdapters, value.required)
      writer.J1("maxLength")
      G6.d_2.b.b(writer, customScalarAdapters, value.maxLength)
      writer.J1("pattern")
      G6.d_2.f.b(writer, customScalarAdapters, value.pattern)
    }

    /**
     * Index positions here must match the when branches in a.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "label", "media", "placeholder", "description", "required", "maxLength", "pattern")
  }
