/*
 * Turns a stored form into pages of typed question elements plus a form-wide configuration,
 * translated into a requested language where the stored translation allows. The invoke operator
 * reads the form and its rules from the local database and walks the form layout block by block.
 * It hands each block's JSON and its optional translation to one builder per question type, and
 * each builder reads the block's properties object and returns LayoutProperties. Translations are
 * looked up with pickJsonObject, so any level missing from the translation falls back to the
 * untranslated schema, and the small readString, readBoolean and getStringWithFallback readers
 * turn missing or odd values into defaults instead of throwing. After all blocks are built, the
 * stream properties, texts and language list are translated separately, and the elements are cut
 * into pages at each page break; any exception those readers don't absorb ends the call as
 * FormData.Error.
 */
package rules.deployment

import com.google.gson.Gson
import com.oblanor.oblanor_android_sdk.core.ex.createGenericException
import com.oblanor.oblanor_android_sdk.core.ex.getTheme
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.FirstName
import com.oblanor.oblanor_android_sdk.domain.model.Form
import com.oblanor.oblanor_android_sdk.domain.model.Language
import com.oblanor.oblanor_android_sdk.domain.model.LastName
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.NameSubElements
import com.oblanor.oblanor_android_sdk.domain.model.Rule
import com.oblanor.oblanor_android_sdk.domain.model.Values
import database.LocalDatabaseService
import app.form.model.ElementModel
import app.form.model.FieldConfig
import app.form.model.FormConfig
import app.form.model.FormDataStructure
import app.form.model.InputFormat
import app.form.model.QuestionType
import app.form.model.RatingStyle
import org.json.JSONObject
import random.GsonHolder

/**
 * The database service is the only state. Every helper in the companion works only on the JSON
 * passed to it, so the builders can be called without an instance.
 */
class FormDataLoader(private val dao: LocalDatabaseService = LocalDatabaseService()) {

    /**
     * Loads the stored form with the given key and builds its pages
     * in the given language
     */
    suspend operator fun invoke(formKey: String, language: String): FormData<List<FormDataStructure>> {
        // Everything below runs inside one try. Any exception thrown by a builder or by an
        // unguarded getJSONObject call turns the whole load into FormData.Error carrying the
        // exception message, rather than skipping the offending block.
        try {
            // A missing form row stops the load here with an error, before any block is read.
            val form = dao.formDao.getFormEntity(formKey)?.toDomain()
                ?: return FormData.Error(createGenericException("Form not found"))

            // Elements are collected in layout order. This order decides both the order on screen
            // and where splitIntoPages cuts the pages.
            val elements = ArrayList<ElementModel>()
            // map serves only as a loop and its result is discarded. Because map is inline, the
            // return statements inside the lambda leave invoke itself, so a single bad block fails
            // the whole form. A null layout skips the loop, leaves elements empty and ends in the
            // empty-form error.
            form.layout?.map { blockId ->
                val blocks = JSONObject(Gson().toJson(form.blocks))
                // A layout id with no matching block, or one whose value is not a JSON object,
                // gives null here.
                val block = try {
                    blocks.getJSONObject(blockId.toString())
                } catch (e: Exception) {
                    null
                }
                if (block == null)
                    return FormData.Error(createGenericException("Block doesn't exists."))

                // The block translation is found by walking translation, then the language code,
                // then blocks, then the block id. If any level is missing the result is null, and
                // the builders then use only the untranslated schema.
                val translation = form.streamProperties?.translation
                val blockTranslation = if (translation != null) {
                    val translations = JSONObject(Gson().toJson(translation))
                    val languageTranslation = try {
                        translations.getJSONObject(language)
                    } catch (e: Exception) {
                        null
                    }
                    if (languageTranslation != null) {
                        // Unlike the levels around it, blocks is read without a guard. A language
                        // entry that lacks a blocks object therefore throws, and the outer catch
                        // returns an error for the whole form.
                        val blockTranslations = languageTranslation.getJSONObject("blocks")
                        try {
                            blockTranslations.getJSONObject(blockId.toString())
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                } else null

                // Rules are reparsed for each block. When blockRules is null, Gson writes the
                // literal null, which org.json rejects as an object. rules then becomes null, and
                // parseBlockRules returns null for every block.
                val rules = try {
                    JSONObject(Gson().toJson(form.blockRules))
                } catch (e: Exception) {
                    null
                }

                // A missing or non-string type name leaves null here.
                val typeName = try {
                    block.getString("typeName")
                } catch (e: Exception) {
                    null
                }

                // A block whose type name isn't found in QUESTION_TYPES reaches the null branch
                // and is dropped silently, with neither an element nor an error.
                when (QuestionType.QUESTION_TYPES[typeName]) {
                    // Every question element gets the block id and the title, type name and
                    // tooltip, each resolved through getStringWithFallback: translation first,
                    // then schema, otherwise an empty string. It also gets the type-specific
                    // properties and the block's rules, keyed by the same id.
                    QuestionType.RadioType -> elements.add(
                        ElementModel.Choice(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildChoiceProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // A page break carries its navigation labels and title instead of question
                    // properties. splitIntoPages later ends a page right after it.
                    QuestionType.PageBreakType -> {
                        // autopost is false when the properties object or the key is missing, or
                        // when the value can't be read as a boolean.
                        val autopost = block.optJsonObject("properties").readBoolean("autopost")
                        // The next and previous labels read the same properties object. Both are
                        // null when the block has no properties object.
                        val nextProperties = try {
                            block.getJSONObject("properties")
                        } catch (e: Exception) {
                            null
                        }
                        // getStringWithFallback never returns null. So when a block translation
                        // exists, the translated label is used, or else the schema label, or else
                        // an empty string. If the translation has no properties object,
                        // pickJsonObject substitutes the schema's properties, so the schema label
                        // wins.
                        val translatedNextLabel = if (blockTranslation != null)
                            nextProperties.getStringWithFallback(
                                "nextLabel",
                                blockTranslation.pickJsonObject("properties", nextProperties)
                            )
                        else null
                        // The readString fallback only runs for blocks without a translation, and
                        // it also yields an empty string for a boolean value.
                        val nextLabel = translatedNextLabel ?: nextProperties.readString("nextLabel")
                        val prevProperties = try {
                            block.getJSONObject("properties")
                        } catch (e: Exception) {
                            null
                        }
                        // The previous label is resolved the same way as the next label.
                        val translatedPrevLabel = if (blockTranslation != null)
                            prevProperties.getStringWithFallback(
                                "prevLabel",
                                blockTranslation.pickJsonObject("properties", prevProperties)
                            )
                        else null
                        val prevLabel = translatedPrevLabel ?: prevProperties.readString("prevLabel")
                        // The page title goes through the same translation-first lookup as
                        // question titles.
                        val title = block.getStringWithFallback("title", blockTranslation)
                        elements.add(
                            ElementModel.PageBreak(blockId.toString(), nextLabel, autopost, prevLabel, title)
                        )
                    }
                    // Description passes the type name before the title, the reverse of the
                    // question elements, and it carries no tooltip.
                    QuestionType.Description -> elements.add(
                        ElementModel.Description(
                            blockId.toString(),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("title", blockTranslation),
                            buildDescriptionProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Score blocks are split further by the type value of their properties, looked
                    // up in RatingStyle.STYLES. A missing properties object or type value is
                    // looked up as an empty string. A style that isn't found reaches the null
                    // branch and drops the block.
                    QuestionType.Score -> when (
                        RatingStyle.STYLES[block.optJsonObject("properties").readString("type")]
                    ) {
                        // Numeric scores carry the scale size, the includeZero flag and the
                        // legend.
                        RatingStyle.NumericStyle -> elements.add(
                            ElementModel.NumericScore(
                                blockId.toString(),
                                block.getStringWithFallback("title", blockTranslation),
                                block.getStringWithFallback("typeName", blockTranslation),
                                block.getStringWithFallback("tooltip", blockTranslation),
                                buildNumberProperties(block, blockTranslation),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                        // Scale scores carry labeled elements taken from properties.elements, in
                        // the order keys() yields.
                        RatingStyle.Scale -> elements.add(
                            ElementModel.ScaleScore(
                                blockId.toString(),
                                block.getStringWithFallback("title", blockTranslation),
                                block.getStringWithFallback("typeName", blockTranslation),
                                block.getStringWithFallback("tooltip", blockTranslation),
                                buildScaleProperties(block, blockTranslation),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                        // Emoji scores carry emoji labels and, when a translation exists, a Values
                        // list pairing default and translated labels.
                        RatingStyle.EmojiStyle -> elements.add(
                            ElementModel.EmojiScore(
                                blockId.toString(),
                                block.getStringWithFallback("title", blockTranslation),
                                block.getStringWithFallback("typeName", blockTranslation),
                                block.getStringWithFallback("tooltip", blockTranslation),
                                buildEmojiProperties(block, blockTranslation),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                        // Basic scores carry only the type, the legend and the flags.
                        RatingStyle.Basic -> elements.add(
                            ElementModel.BasicScore(
                                blockId.toString(),
                                block.getStringWithFallback("title", blockTranslation),
                                block.getStringWithFallback("typeName", blockTranslation),
                                block.getStringWithFallback("tooltip", blockTranslation),
                                buildBasicScoreProperties(block, blockTranslation),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                        // An unknown rating style adds nothing. A form made only of such blocks
                        // therefore ends with the empty-form error.
                        null -> Unit
                    }
                    // buildHiddenInputProperties lets the translation override both the
                    // placeholder and the value.
                    QuestionType.HiddenInput -> elements.add(
                        ElementModel.HiddenInput(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildHiddenInputProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Contact blocks build one FieldConfig per recognised sub-field. Sub-fields
                    // that FieldConfig.TYPES_BY_KEY doesn't know are left out.
                    QuestionType.ContactType -> elements.add(
                        ElementModel.Contact(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildContactProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Dropdown options are sorted by key as text, not as numbers; see
                    // buildListProperties.
                    QuestionType.SelectType -> elements.add(
                        ElementModel.Dropdown(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildListProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Legend scales get only the legend, reverseScore and the flags. Their builder
                    // reads no elements.
                    QuestionType.LegendScale -> elements.add(
                        ElementModel.LegendScale(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildLegendScaleProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Labeled-scale elements end up sorted by numeric key in both branches.
                    QuestionType.LabeledScale -> elements.add(
                        ElementModel.LabeledScale(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildLabeledScaleProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Rating elements are sorted by key as text, so key 10 comes before key 2.
                    QuestionType.RatingType -> elements.add(
                        ElementModel.Rating(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildRatingProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Checkbox elements are also sorted by key as text.
                    QuestionType.CheckboxType -> elements.add(
                        ElementModel.Checkbox(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildCheckboxProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Hidden text also carries an input format taken from
                    // InputFormat.TYPES_BY_NAME.
                    QuestionType.HiddenText -> elements.add(
                        ElementModel.HiddenText(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildHiddenTextProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Matrix blocks build both elements and optional extra elements, and with a
                    // translation a Values list that covers both.
                    QuestionType.Matrix -> elements.add(
                        ElementModel.Matrix(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildMatrixProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // buildUploadProperties appends a fixed character to each upload label.
                    QuestionType.Upload -> elements.add(
                        ElementModel.Upload(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildUploadProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Multi-choice options may be shuffled again on every load when randomize is
                    // set.
                    QuestionType.MultiChoice -> elements.add(
                        ElementModel.MultiChoice(
                            blockId.toString(),
                            block.getStringWithFallback("title", blockTranslation),
                            block.getStringWithFallback("typeName", blockTranslation),
                            block.getStringWithFallback("tooltip", blockTranslation),
                            buildMultiChoiceProperties(block, blockTranslation),
                            parseBlockRules(blockId.toString(), rules)
                        )
                    )
                    // Links, like Description, take the type name before the title and carry no
                    // tooltip.
                    QuestionType.LinkType -> {
                        val title = block.getStringWithFallback("title", blockTranslation)
                        val blockTypeName = block.getStringWithFallback("typeName", blockTranslation)
                        elements.add(
                            ElementModel.Link(
                                blockId.toString(),
                                blockTypeName,
                                title,
                                buildLinkProperties(block, blockTranslation),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                    }
                    // Media is the only type whose properties are built without the block
                    // translation; only its title uses the translation.
                    QuestionType.MultimediaType -> {
                        val title = block.getStringWithFallback("title", blockTranslation)
                        val blockTypeName = block.getStringWithFallback("typeName", blockTranslation)
                        elements.add(
                            ElementModel.Media(
                                blockId.toString(),
                                blockTypeName,
                                title,
                                buildMediaProperties(block),
                                parseBlockRules(blockId.toString(), rules)
                            )
                        )
                    }
                    // Blocks with an unknown or missing type name add nothing.
                    null -> Unit
                }
            }

            // default_lang marks the untranslated form, and any other code goes through
            // translateText, which falls back field by field to the stored text. The stored text
            // is a JSON string parsed into Text. When it is null on the default path, text stays
            // null and so does requiredError.
            val text = if (language != "default_lang") {
                translateText(form, language)
            } else {
                form.text?.let { GsonHolder.gson.fromJson(it, Text::class.java) }
            }
            // These config pieces are computed even when elements is empty. Their failures
            // therefore also surface as FormData.Error, before the emptiness check runs.
            val translatedForm = translateForm(form, language)
            val requiredError = text?.errors?.required
            // Unlike translateForm, translateStreamProperties does not merge the translation with
            // the untranslated values.
            val streamProperties = translateStreamProperties(form, language)
            val sendOptions = form.sendOptions
            val surveyKey = form.surveyKey
            // This is a second database query, which reads the trigger from the form's rules row.
            // It is null when there is no such row.
            val trigger = provideTriggerType(formKey)

            // useToggle is read from the translation object itself, not from a language entry. It
            // is false when translation is null, lacks the key, or holds a value that isn't a
            // boolean.
            val useToggle = form.streamProperties?.translation?.toJsonObject()?.let {
                try {
                    it.getBoolean("useToggle")
                } catch (e: Exception) {
                    false
                }
            } ?: false
            // getLanguages returns an empty list unless toggleOptions is present and every option
            // in it is an object.
            val languages = getLanguages(form)
            // The arguments are positional, so their order must match the FormConfig constructor.
            val config = FormConfig(
                translatedForm,
                text,
                requiredError,
                streamProperties,
                sendOptions,
                surveyKey,
                trigger,
                useToggle,
                languages
            )
            // A form whose layout produced no element is reported as an error instead of an empty
            // page list. This covers a missing layout and layouts with only unknown types or
            // rating styles.
            return if (elements.isEmpty()) {
                FormData.Error(
                    createGenericException("This form does not contains any block, therefore is an empty form.")
                )
            } else {
                // A null theme name is passed on as an empty string.
                val theme = getTheme(form.themeCustom, form.theme ?: "")
                FormData.Success(splitIntoPages(elements), config, theme)
            }
        } catch (e: Exception) {
            // The stack trace goes to standard error. The caller only gets the message, or an
            // empty string when the exception has none.
            e.printStackTrace()
            return FormData.Error(createGenericException(e.message ?: ""))
        }
    }

    /**
     * invoke awaits this while it builds the config. Because the function is public and
     * suspending, it can also be called on its own.
     */
    suspend fun provideTriggerType(formKey: String): String? {
        return dao.formDao.getFormRulesByFormKey(formKey)?.toDomain()?.trigger
    }

    companion object{

        /**
         * A null receiver, a missing key or a value that isn't an object all give null. This lets
         * calls chain on an absent object without checks.
         */
        private fun JSONObject?.optJsonObject(key: String): JSONObject? {
            return this?.let {
                try {
                    this.getJSONObject(key)
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Returns the nested object if present, otherwise the given fallback. This is what makes
         * translation fall back level by level. For example, a translation with no properties
         * object yields the schema's properties, so the lookups that follow read untranslated
         * values.
         */
        private fun JSONObject.pickJsonObject(key: String, fallback: JSONObject?): JSONObject? {
            return try {
                getJSONObject(key)
            } catch (_: Exception) {
                fallback
            }
        }

        /**
         * Gives false for a null receiver, a missing key, or a value org.json can't read as a
         * boolean. org.json also accepts the strings true and false in any letter case as
         * booleans.
         */
        private fun JSONObject?.readBoolean(key: String): Boolean {
            return try {
                this?.getBoolean(key) ?: false
            } catch (_: Exception) {
                false
            }
        }

        /**
         * Boolean values and missing keys read as an empty string
         */
        private fun JSONObject?.readString(key: String): String {
            // The boolean check comes first and its result is discarded. If getBoolean succeeds,
            // because the key holds a boolean or a string org.json reads as one such as "True", an
            // empty string is returned. A null receiver skips both calls through the safe call and
            // also yields an empty string. Example: {"label":"Yes"} fails getBoolean and returns
            // Yes through getString.
            return try {
                this?.getBoolean(key)
                ""
            } catch (e: Exception) {
                try {
                    this?.getString(key) ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
        }

        /**
         * Unlike readString, a missing key or a null receiver gives null here, not an empty
         * string.
         */
        private fun JSONObject?.optStringOrNull(key: String): String? {
            return try {
                this?.getString(key)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * The translation's properties object is taken without a schema fallback, so when it is
         * missing buildLegend sees null and uses only the schema legend. scale is 0 when the key
         * is missing or not an int, and null when the block has no properties object at all.
         */
        fun buildNumberProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val translateProperties = baseTranslateProperties.optJsonObject("properties")
            val scale = basicProperties?.let {
                try {
                    it.getInt("scale")
                } catch (e: Exception) {
                    0
                }
            }
            return LayoutProperties(
                scale = scale,
                type = basicProperties.readString("type"),
                legend = buildLegend(basicProperties, translateProperties),
                includeZero = basicProperties.readBoolean("includeZero"),
                required = basicProperties.readBoolean("required"),
                hideOnInit = basicProperties.readBoolean("hide_on_init")
            )
        }

        /**
         * Reads properties.emoji, whose keys index the emojis. With a translation, each emoji
         * takes its label from the translated entry, falling back to the schema entry when the
         * translation lacks that key, and also gets a Values pair of schema and translated label.
         * Without a translation, only schema labels are set and values stays unset.
         */
        fun buildEmojiProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val basicEmoji = basicProperties.optJsonObject("emoji")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateEmoji = translateProperties?.pickJsonObject("emoji", basicEmoji)

                val emojiTexts: MutableList<Elements> = mutableListOf()
                val valueTexts: MutableList<Values> = mutableListOf()

                // emojiTexts keeps the order keys() yields; only valueTexts is sorted below.
                basicEmoji?.keys()?.forEach { key ->
                    val element = basicEmoji.optJsonObject(key)
                    // If translateEmoji has no entry for this key, the schema entry is used, so
                    // the translated label equals the default one. translate is null when
                    // translateEmoji itself is null.
                    val translate = try {
                        translateEmoji?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicEmoji.getJSONObject(key)
                    }
                    // A label that isn't a string, or a null translate, gives a null label here.
                    // The Values entry below uses readString instead and gives an empty string in
                    // the same cases.
                    emojiTexts.add(
                        Elements(
                            index = key,
                            label = try {
                                translate?.getString("label")
                            } catch (e: Exception) {
                                null
                            }
                        )
                    )
                    valueTexts.add(
                        Values(
                            id = key.toString(),
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )
                }
                // Ids are compared as integers, so emoji keys must be numeric strings; a
                // non-numeric key throws NumberFormatException and fails the whole load. Example:
                // keys 10, 2, 1 sort to 1, 2, 10.
                if (valueTexts.size > 1)
                    valueTexts.sortWith { o1, o2 -> compareValues(o1.id.toInt(), o2.id.toInt()) }

                LayoutProperties(
                    type = basicProperties.readString("type"),
                    legend = buildLegend(basicProperties, translateProperties),
                    showCaptions = basicProperties.readBoolean("showCaptions"),
                    emoji = emojiTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    values = valueTexts
                )
            } else {
                // Without a translation, labels come straight from the schema and no Values list
                // is built.
                val emojiTexts: MutableList<Elements> = mutableListOf()
                basicEmoji?.keys()?.forEach { key ->
                    val element = basicEmoji.optJsonObject(key)
                    emojiTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label")
                        )
                    )
                }
                LayoutProperties(
                    type = basicProperties.readString("type"),
                    legend = buildLegend(basicProperties, null),
                    showCaptions = basicProperties.readBoolean("showCaptions"),
                    emoji = emojiTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            }
        }

        /**
         * scale and type are null when the block has no properties object. scale is 0 when only
         * the key is missing or is not an int.
         */
        fun buildScaleProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val basicElements = basicProperties.optJsonObject("elements")
            val scale = basicProperties?.let {
                try {
                    it.getInt("scale")
                } catch (e: Exception) {
                    0
                }
            }
            val type = basicProperties?.readString("type")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    translateProperties?.pickJsonObject("elements", basicElements)

                val elementTexts: MutableList<Elements> = mutableListOf()
                // Elements keep the order keys() yields, because this builder doesn't sort them.
                basicElements?.keys()?.forEach { key ->
                    val translate = if (translateElements == null) null else try {
                        translateElements.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = translate?.optString("label").toString()
                        )
                    )
                }
                LayoutProperties(
                    scale = scale,
                    type = type,
                    legend = buildLegend(basicProperties, translateProperties),
                    showCaptions = basicProperties.readBoolean("showCaptions"),
                    elements = elementTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            } else {
                // In the untranslated branch, a missing properties object makes showCaptions,
                // required and hideOnInit null instead of false, because the safe calls
                // short-circuit before readBoolean runs.
                val elementTexts: MutableList<Elements> = mutableListOf()
                basicElements?.keys()?.forEach { key ->
                    val element = basicElements.optJsonObject(key)
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element?.readString("label")
                        )
                    )
                }
                val legend = try {
                    buildLegend(basicProperties, null)
                } catch (e: Exception) {
                    null
                }
                LayoutProperties(
                    scale = scale,
                    type = type,
                    legend = legend,
                    showCaptions = basicProperties?.readBoolean("showCaptions"),
                    elements = elementTexts,
                    required = basicProperties?.readBoolean("required"),
                    hideOnInit = basicProperties?.readBoolean("hide_on_init")
                )
            }
        }

        /**
         * Builds a plain score from the type, the legend and the flags. The translation only
         * affects the legend.
         */
        fun buildBasicScoreProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val translateProperties =
                baseTranslateProperties?.pickJsonObject("properties", basicProperties)
            return LayoutProperties(
                type = basicProperties.readString("type"),
                legend = buildLegend(basicProperties, translateProperties),
                required = basicProperties.readBoolean("required"),
                hideOnInit = basicProperties.readBoolean("hide_on_init")
            )
        }

        /**
         * Legend scales have no type and no elements. Only the legend is translated, and
         * reverseScore comes from the schema.
         */
        fun buildLegendScaleProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val translateProperties =
                baseTranslateProperties?.pickJsonObject("properties", basicProperties)
            return LayoutProperties(
                legend = buildLegend(basicProperties, translateProperties),
                required = basicProperties.readBoolean("required"),
                hideOnInit = basicProperties.readBoolean("hide_on_init"),
                reverseScore = basicProperties.readBoolean("reverseScore")
            )
        }

        /**
         * Elements end up ordered by their numeric keys in both branches. All flags, including
         * reverseScore, come from the schema.
         */
        fun buildLabeledScaleProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val basicElements = basicProperties.optJsonObject("elements")
            if (baseTranslateProperties == null) {
                val elementTexts: MutableList<Elements> = mutableListOf()
                val sortedIndexes: MutableList<Int> = mutableListOf()
                // Keys are parsed to Int and sorted so the order is numeric, and each is then
                // looked up again by its Int's text. Example: keys 10, 2, 1 give 1, 2, 10. A
                // non-numeric key throws and fails the load. A key such as 01 is looked up as 1,
                // finds nothing and gets an empty label.
                basicElements?.keys()?.forEach { key ->
                    sortedIndexes.add(key.toInt())
                }
                sortedIndexes.sort()
                sortedIndexes.forEach { index ->
                    val element = basicElements.optJsonObject(index.toString())
                    elementTexts.add(
                        Elements(
                            index = index.toString(),
                            label = element.readString("label")
                        )
                    )
                }
                val legend = try {
                    buildLegend(basicProperties, null)
                } catch (e: Exception) {
                    null
                }
                return LayoutProperties(
                    type = basicProperties.readString("type"),
                    legend = legend,
                    showCaptions = basicProperties.readBoolean("showCaptions"),
                    elements = elementTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    reverseScore = basicProperties.readBoolean("reverseScore")
                )
            } else {
                // With a translation, translateProperties and translateElements fall back to the
                // schema objects when they are missing.
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    translateProperties?.pickJsonObject("elements", basicElements)

                val elementTexts: MutableList<Elements> = mutableListOf()
                val valueTexts: MutableList<Values> = mutableListOf()

                basicElements?.keys()?.forEach { key ->
                    val element = basicElements.optJsonObject(key)
                    // A translated elements object without this key falls back to the schema
                    // entry, whose label then serves as both default value and viewer value.
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    // optString gives an empty string for a missing label, and the elvis gives one
                    // when translate is null.
                    elementTexts.add(
                        Elements(
                            index = key.toString(),
                            label = translate?.optString("label") ?: ""
                        )
                    )
                    valueTexts.add(
                        Values(
                            id = key,
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )
                }
                // Both lists are sorted by the integer value of their keys, so they share one
                // order. A non-numeric key throws here.
                if (elementTexts.size > 1)
                    elementTexts.sortWith { o1, o2 -> compareValues(o1.index?.toInt(), o2.index?.toInt()) }
                if (valueTexts.size > 1)
                    valueTexts.sortWith { o1, o2 -> compareValues(o1.id.toInt(), o2.id.toInt()) }

                // type comes from optStringOrNull here, so it is null when missing; the
                // untranslated branch returns an empty string instead.
                return LayoutProperties(
                    type = basicProperties.optStringOrNull("type"),
                    legend = buildLegend(basicProperties, translateProperties),
                    showCaptions = basicProperties.readBoolean("showCaptions"),
                    elements = elementTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    reverseScore = basicProperties.readBoolean("reverseScore"),
                    values = valueTexts
                )
            }
        }

        /**
         * Reads properties.elements, whose keys name the sub-fields. FieldConfig.TYPES_BY_KEY maps
         * each key to a FieldConfig instance, and the class of that instance picks the branch;
         * keys it doesn't know are skipped. Fields are added in the order keys() yields, and
         * business_only is read from the block's own properties.
         */
        fun buildContactProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val basicElements = basicProperties.optJsonObject("elements")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    translateProperties?.pickJsonObject("elements", basicElements)

                val fields: MutableList<FieldConfig> = mutableListOf()
                // With a translation, format, required and show always come from the schema entry.
                // Only the placeholder texts come from the translated entry, together with Name's
                // sub-placeholders and Title's options. They fall back to the schema entry when
                // the translated elements object lacks the key.
                basicElements?.keys()?.forEach { key ->
                    when (FieldConfig.TYPES_BY_KEY[key]) {
                        is FieldConfig.Email -> {
                            val translate = try {
                                translateElements?.getJSONObject(key)
                            } catch (e: Exception) {
                                basicElements.getJSONObject(key)
                            }
                            val element = basicElements.getJSONObject(key)
                            // format and placeholder use optStringOrNull here, so they are null
                            // when missing, whereas the untranslated branch gives empty strings.
                            fields.add(
                                FieldConfig.Email(
                                    format = element.optStringOrNull("format"),
                                    placeholder = translate.optStringOrNull("placeholder"),
                                    required = element.readBoolean("required"),
                                    show = element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Phone -> {
                            val translate = if (translateElements == null) null else try {
                                translateElements.getJSONObject(key)
                            } catch (e: Exception) {
                                basicElements.getJSONObject(key)
                            }
                            val element = basicElements.getJSONObject(key)
                            // Phone follows the same split as Email: schema format and flags,
                            // translated placeholder.
                            fields.add(
                                FieldConfig.Phone(
                                    format = element.optStringOrNull("format"),
                                    placeholder = translate.optStringOrNull("placeholder"),
                                    required = element.readBoolean("required"),
                                    show = element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Name -> {
                            val element = basicElements.getJSONObject(key)
                            val translate = if (translateElements == null) null else try {
                                translateElements.getJSONObject(key)
                            } catch (e: Exception) {
                                basicElements.getJSONObject(key)
                            }
                            // Name passes the translated entry on to buildNameSubElements for the
                            // first and last name placeholders. combine sits between required and
                            // show in the positional arguments.
                            fields.add(
                                FieldConfig.Name(
                                    buildNameSubElements(element, translate),
                                    element.readBoolean("required"),
                                    element.readBoolean("combine"),
                                    element.readBoolean("show"),
                                    element.getStringWithFallback("placeholder", translate)
                                )
                            )
                        }
                        is FieldConfig.Address -> {
                            val element = basicElements.getJSONObject(key)
                            val translate = if (translateElements == null) null else try {
                                translateElements.getJSONObject(key)
                            } catch (e: Exception) {
                                basicElements.getJSONObject(key)
                            }
                            // Address takes the schema format and a placeholder that prefers the
                            // translation, then the schema, then an empty string.
                            fields.add(
                                FieldConfig.Address(
                                    element.optStringOrNull("format"),
                                    element.getStringWithFallback("placeholder", translate),
                                    element.readBoolean("required"),
                                    element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Title -> {
                            // The Title branch always reads the entry named title, whatever key
                            // TYPES_BY_KEY mapped to Title.
                            val element = basicElements.getJSONObject("title")
                            val translate = if (translateElements == null) null else try {
                                translateElements.getJSONObject("title")
                            } catch (e: Exception) {
                                basicElements.getJSONObject("title")
                            }
                            // buildOptionList translates the option texts while keeping the
                            // schema's option keys and order.
                            fields.add(
                                FieldConfig.Title(
                                    element.readBoolean("required"),
                                    element.getStringWithFallback("placeholder", translate),
                                    buildOptionList(element, translate),
                                    element.readBoolean("show")
                                )
                            )
                        }
                        else -> {}
                    }
                }
                // Only the contact fields and two flags are set. hideOnInit and businessOnly are
                // false when the properties object is missing.
                LayoutProperties(
                    contactElements = fields,
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    businessOnly = basicProperties.readBoolean("business_only")
                )
            } else {
                // Without a translation, every string comes from the schema through readString, so
                // missing values become empty strings.
                val fields: MutableList<FieldConfig> = mutableListOf()
                basicElements?.keys()?.forEach { key ->
                    when (FieldConfig.TYPES_BY_KEY[key]) {
                        is FieldConfig.Email -> {
                            val element = basicElements.optJsonObject(key)
                            fields.add(
                                FieldConfig.Email(
                                    format = element.readString("format"),
                                    placeholder = element.readString("placeholder"),
                                    required = element.readBoolean("required"),
                                    show = element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Phone -> {
                            val element = basicElements.optJsonObject(key)
                            fields.add(
                                FieldConfig.Phone(
                                    format = element.readString("format"),
                                    placeholder = element.readString("placeholder"),
                                    required = element.readBoolean("required"),
                                    show = element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Name -> {
                            val element = basicElements.optJsonObject(key)
                            fields.add(
                                FieldConfig.Name(
                                    buildNameSubElements(element, null),
                                    element.readBoolean("required"),
                                    element.readBoolean("combine"),
                                    element.readBoolean("show"),
                                    element.readString("placeholder")
                                )
                            )
                        }
                        is FieldConfig.Address -> {
                            val element = basicElements.optJsonObject(key)
                            fields.add(
                                FieldConfig.Address(
                                    element.readString("format"),
                                    element.readString("placeholder"),
                                    element.readBoolean("required"),
                                    element.readBoolean("show")
                                )
                            )
                        }
                        is FieldConfig.Title -> {
                            val element = basicElements.optJsonObject("title")
                            fields.add(
                                FieldConfig.Title(
                                    element.readBoolean("required"),
                                    element.readString("placeholder"),
                                    buildOptionList(element, null),
                                    element.readBoolean("show")
                                )
                            )
                        }
                        else -> {}
                    }
                }
                // Here businessOnly uses a safe call, so it is null, not false, when the block has
                // no properties object.
                LayoutProperties(
                    contactElements = fields,
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    businessOnly = basicProperties?.readBoolean("business_only")
                )
            }
        }

        /**
         * Reads the last and first name placeholders from subelements.lastname and
         * subelements.firstname. With a translation, each level falls back to the schema object
         * when missing, and getStringWithFallback then prefers the translated placeholder. Missing
         * placeholders become empty strings. A null schema element gives empty placeholders, or
         * the translated ones when they exist.
         */
        fun buildNameSubElements(
            basePropertiesFromSchema: JSONObject?,
            baseTranslateProperties: JSONObject?
        ): NameSubElements {
            val subElements = basePropertiesFromSchema.optJsonObject("subelements")
            val lastName = subElements.optJsonObject("lastname")
            val firstName = subElements.optJsonObject("firstname")
            return if (baseTranslateProperties != null) {
                val translateSubElements =
                    baseTranslateProperties.pickJsonObject("subelements", subElements)
                val translateLastName = translateSubElements?.pickJsonObject("lastname", lastName)
                val translateFirstName = translateSubElements?.pickJsonObject("firstname", firstName)
                NameSubElements(
                    LastName(lastName.getStringWithFallback("placeholder", translateLastName)),
                    FirstName(firstName.getStringWithFallback("placeholder", translateFirstName))
                )
            } else {
                NameSubElements(
                    LastName(lastName.getStringWithFallback("placeholder", null)),
                    FirstName(firstName.getStringWithFallback("placeholder", null))
                )
            }
        }

        /**
         * Each element carries a label, an icon and a value. With a translation, all three prefer
         * the translated entry and fall back to the schema entry field by field. The flags always
         * come from the schema.
         */
        fun buildCheckboxProperties(basePropertiesFromSchema: JSONObject, baseTranslateProperties: JSONObject?): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            val basicElements = basicProperties.optJsonObject("elements")

            val elementTexts: MutableList<Elements> = if (baseTranslateProperties == null) {
                val elementsList: MutableList<Elements> = mutableListOf()
                basicElements?.keys()?.forEach { key ->
                    val element = basicElements.optJsonObject(key.toString())
                    elementsList.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            icon = element.readString("icon"),
                            value = element.readString("value")
                        )
                    )
                }
                elementsList
            } else {
                val translateProperties = baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    if (translateProperties == null) null else translateProperties.pickJsonObject(
                        "elements",
                        basicElements
                    )

                val elementsList: MutableList<Elements> = mutableListOf()
                // If the translated elements object lacks this key, the schema entry becomes
                // translate, so all three fields then come from the schema.
                basicElements?.keys()?.forEach { key ->
                    val element = basicElements.optJsonObject(key)
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    // When translate is null because there are no translated elements at all,
                    // label, value and icon are all null, since each starts with a safe call on
                    // translate.
                    elementsList.add(
                        Elements(
                            index = key.toString(),
                            label = translate?.let { trans ->
                                try {
                                    trans.getString("label")
                                } catch (e: Exception) {
                                    element.optStringOrNull("label")
                                }
                            },
                            value = try {
                                translate?.getString("value")
                            } catch (e: Exception) {
                                element.optStringOrNull("value")
                            },
                            icon = try {
                                translate?.getString("icon")
                            } catch (e: Exception) {
                                element.optStringOrNull("icon")
                            }
                        )
                    )
                }
                elementsList
            }

            // Keys are compared as strings, so the order is lexical: keys 1, 2, 10 sort as 1, 10,
            // 2. The choice and multi-choice builders compare numerically instead.
            if (elementTexts.size > 1)
                elementTexts.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }

            val required = basicProperties.readBoolean("required")
            val show_as_buttons = basicProperties.readBoolean("show_as_buttons")
            val showCaptions = basicProperties.readBoolean("showCaptions")
            val hide_on_init = basicProperties.readBoolean("hide_on_init")
            return LayoutProperties(
                showCaptions = showCaptions,
                elements = elementTexts,
                required = required,
                hideOnInit = hide_on_init,
                showAsButton = show_as_buttons
            )
        }

        /**
         * Reads properties.elements and the optional properties.elements_extra, whose entries
         * carry a label and a placeholder. The randomize flag chooses between shuffling and
         * numeric sorting. extraElements is null when there are no extras.
         */
        fun buildMultiChoiceProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            val basicElements = basicProperties.optJsonObject("elements")
            val basicElementsExtra = try {
                basicProperties.optJsonObject("elements_extra")
            } catch (e: Exception) {
                null
            }
            if (baseTranslateProperties == null) {

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                val elementExtraSource = basicElementsExtra?.keys()

                // Untranslated elements read their label and icon as empty strings when these are
                // missing.
                elementSource?.forEach { key ->
                    val element = basicElements.optJsonObject(key.toString())
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            icon = element.readString("icon")
                        )
                    )
                }


                val elementExtraTexts: MutableList<Elements> = mutableListOf()

                // Untranslated extras read their label and placeholder as empty strings when these
                // are missing.
                elementExtraSource?.forEach { key ->
                    val element = basicElementsExtra?.optJsonObject(key.toString())
                    elementExtraTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            placeholder = element.readString("placeholder")
                        )
                    )
                }

                // When randomize is true, both lists are shuffled independently on every load, so
                // their order differs between calls. Otherwise keys sort numerically, so 10, 2, 1
                // becomes 1, 2, 10, and a non-numeric key throws.
                if (basicProperties.readBoolean("randomize")) {
                    elementTexts.shuffle()
                    elementExtraTexts.shuffle()
                } else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                    if (elementExtraTexts.size > 1)
                        elementExtraTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }
                // ifEmpty turns an empty extra list into null, so callers see null rather than an
                // empty list when there are no extras.
                return LayoutProperties(
                    elements = elementTexts,
                    extraElements = elementExtraTexts.ifEmpty { null },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons"),
                    optionExtra = basicProperties.readBoolean("option_extra")
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)

                val translateElements =
                    if (translateProperties == null) null else translateProperties.pickJsonObject(
                        "elements",
                        basicElements
                    )
                // Translated extras have no object-level fallback to the schema. When the
                // translation's properties lack elements_extra, every extra gets a null label and
                // placeholder below. If the translation has no properties at all,
                // translateProperties is the schema's and its extras are used.
                val translateElementsExtra = try {
                    translateProperties?.getJSONObject("elements_extra")
                } catch (e: Exception) {
                    null
                }

                /// Elements
                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                // In this branch both label and icon come from the translated entry, which falls
                // back to the schema entry when the key is missing from the translated elements. A
                // null translate gives an empty label and a null icon.
                elementSource?.forEach { key ->
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    elementTexts.add(
                        Elements(
                            index = key.toString(),
                            label = translate.readString("label"),
                            icon = translate.optStringOrNull("icon")
                        )
                    )
                }
                /// Elements extra
                val elementsExtra = ArrayList<Elements>()
                val elementExtraSource = basicElementsExtra?.keys()

                // Extras fall back to the schema entry only when the translated extras object
                // exists but lacks this key.
                elementExtraSource?.forEach { key ->
                    val translate = try {
                        translateElementsExtra?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElementsExtra.getJSONObject(key)
                    }
                    elementsExtra.add(
                        Elements(
                            index = key.toString(),
                            label = try {
                                translate?.getString("label")
                            } catch (e: Exception) {
                                null
                            },
                            placeholder = try {
                                translate?.getString("placeholder")
                            } catch (e: Exception) {
                                null
                            }
                        )
                    )
                }
                // The same randomize-or-numeric-sort rule applies as in the untranslated branch.
                if (basicProperties.readBoolean("randomize")) {
                    elementTexts.shuffle()
                    elementsExtra.shuffle()
                } else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                    if (elementsExtra.size > 1)
                        elementsExtra.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }
                return LayoutProperties(
                    elements = elementTexts,
                    extraElements = elementsExtra.ifEmpty { null },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons"),
                    optionExtra = basicProperties.readBoolean("option_extra")
                )
            }
        }

        /**
         * Elements are sorted by key as text. In the translated branch a Values list pairs schema
         * and translated labels and is sorted numerically, so the two lists can differ in order:
         * keys 1, 2, 10 give elements 1, 10, 2 but values 1, 2, 10.
         */
        fun buildListProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            val basicElements = basicProperties.optJsonObject("elements")
            if (baseTranslateProperties == null) {

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                elementSource?.forEach { key ->
                    val element = if (basicElements == null) null else basicElements.optJsonObject(
                        key
                    )
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label")
                        )
                    )

                }

                // This is a lexical sort, the same as for the general elements in the translated
                // branch.
                if (elementTexts.size > 1)
                    elementTexts.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }

                return LayoutProperties(
                    placeholder = basicProperties.readString("placeholder"),
                    elements = elementTexts,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)

                val translateElements =
                    if (translateProperties == null) null else translateProperties.pickJsonObject(
                        "elements",
                        basicElements
                    )

                /// Elements
                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Values> = mutableListOf()

                val elementTextsGeneral: MutableList<Elements> = mutableListOf()

                elementSource?.forEach { key ->
                    val element = if (basicElements == null) null else basicElements.optJsonObject(
                        key
                    )
                    // translate falls back to the schema entry, and then to null if that isn't an
                    // object either. A null translate gives an empty label, through the elvis and
                    // through readString.
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        try {
                            basicElements.getJSONObject(key)
                        } catch (e1: Exception) {
                            null
                        }
                    }
                    elementTextsGeneral.add(
                        Elements(
                            index = key,
                            label = translate?.optString("label")
                                ?: "",
                        )
                    )

                    elementTexts.add(
                        Values(
                            id = key.toString(),
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )
                }
                // Values need numeric keys, because toInt throws on any other key and fails the
                // load.
                if (elementTexts.size > 1)
                    elementTexts.sortWith { o1, o2 -> compareValues(o1.id.toInt(), o2.id.toInt()) }
                if (elementTextsGeneral.size > 1)
                    elementTextsGeneral.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }
                // The placeholder prefers the translated text, then the schema's, then an empty
                // string.
                return LayoutProperties(
                    placeholder = basicProperties.getStringWithFallback(
                        "placeholder",
                        translateProperties
                    ),
                    elements = elementTextsGeneral,
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    values = elementTexts
                )
            }
        }

        /**
         * Reads properties.elements and properties.elements_extra, with the same randomize and
         * ordering rules as multi-choice. In the translated branch one Values list holds the
         * labels of both elements and extras.
         */
        fun buildMatrixProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            val basicElements = basicProperties.optJsonObject("elements")
            if (baseTranslateProperties == null) {

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                // Without a translation, labels and icons are read from the schema, with empty
                // strings for missing values.
                elementSource?.forEach { key ->
                    val element = basicElements.optJsonObject(key.toString())
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            icon = element.readString("icon")
                        )
                    )
                }


                // / Elements extra
                val elementsExtra: MutableList<Elements> = mutableListOf()

                val basicElementsExtra = try {
                    basicProperties.optJsonObject("elements_extra")
                } catch (e: Exception) {
                    null
                }
                val elementExtraSource = basicElementsExtra?.keys()
                elementExtraSource?.forEach { key ->
                    val element = basicElementsExtra.optJsonObject(key.toString())
                    elementsExtra.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            placeholder = element.readString("placeholder")
                        )
                    )

                }


                // Shuffling happens on every load when randomize is set; otherwise keys sort
                // numerically.
                if (basicProperties.readBoolean("randomize")) {
                    elementTexts.shuffle()
                    elementsExtra.shuffle()
                } else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                    if (elementsExtra.size > 1)
                        elementsExtra.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }
                return LayoutProperties(
                    elements = elementTexts,
                    extraElements = elementsExtra.ifEmpty { null },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons"),
                    optionExtra = basicProperties.readBoolean("option_extra")
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)

                val translateElements =
                    if (translateProperties == null) null else translateProperties.pickJsonObject(
                        "elements",
                        basicElements
                    )

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()
                val valueTexts: MutableList<Values> = mutableListOf()

                // Labels come from the translated entry, but icons always come from the schema
                // entry.
                elementSource?.forEach { key ->
                    val element = basicElements.optJsonObject(key)
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    elementTexts.add(
                        Elements(
                            index = key.toString(),
                            label = translate.readString("label"),
                            icon = element.optStringOrNull("icon")
                        )
                    )

                    valueTexts.add(
                        Values(
                            id = key,
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )

                }

                val elementsExtra: MutableList<Elements> = mutableListOf()
                val basicElementsExtra = try {
                    basicProperties?.getJSONObject("elements_extra")
                } catch (e: Exception) {
                    null
                }
                // Translated extras have no object-level fallback: without them translate is null,
                // and extra labels and placeholders are null.
                val translateElementsExtra = try {
                    if (translateProperties == null) null else translateProperties.getJSONObject("elements_extra")
                } catch (e: Exception) {
                    null
                }
                val elementExtraSource = basicElementsExtra?.keys()

                elementExtraSource?.forEach { key ->
                    val element = basicElementsExtra.optJsonObject(key)
                    val translate = if (translateElementsExtra != null) {
                        try {
                            translateElementsExtra.getJSONObject(key)
                        } catch (e: Exception) {
                            basicElementsExtra?.getJSONObject(key)
                        }
                    } else null
                    elementsExtra.add(
                        Elements(
                            index = key.toString(),
                            label = try {
                                translate?.getString("label")
                            } catch (e: Exception) {
                                null
                            },
                            placeholder = try {
                                translate?.getString("placeholder")
                            } catch (e: Exception) {
                                null
                            }
                        )
                    )

                    // Extra values use the key plus one as their id. Example: elements 0 and 1
                    // with extra 0 give ids 0, 1 and 1. The stable numeric sort below keeps equal
                    // ids in insertion order, so elements come first. A non-numeric extra key
                    // throws.
                    valueTexts.add(
                        Values(
                            id = (key.toInt() + 1).toString(),
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )
                }

                // valueTexts is sorted before the randomize check, so it stays in id order even
                // when elements and extras are shuffled.
                if (valueTexts.size > 1)
                    valueTexts.sortWith { o1, o2 -> compareValues(o1.id.toInt(), o2.id.toInt()) }

                if (basicProperties.readBoolean("randomize")) {
                    elementTexts.shuffle()
                    elementsExtra.shuffle()
                } else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                    if (elementsExtra.size > 1)
                        elementsExtra.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }
                return LayoutProperties(
                    elements = elementTexts,
                    extraElements = elementsExtra.ifEmpty { null },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                    hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons"),
                    optionExtra = basicProperties.readBoolean("option_extra"),
                    values = valueTexts
                )
            }
        }

        /**
         * In the translated branch, labels come from the translation and icons from the schema,
         * and a Values list sorted by numeric id pairs the default and viewer labels. The flags
         * always come from the schema.
         */
        fun buildChoiceProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            val basicElements = basicProperties.optJsonObject("elements")
            if (baseTranslateProperties == null) {
                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                // Without a translation, missing labels and icons read as empty strings.
                elementSource?.forEach { key ->
                    val element = basicElements.optJsonObject(key.toString())
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            icon = element.readString("icon")
                        )
                    )
                }

                if (basicProperties.readBoolean("randomize"))
                    elementTexts.shuffle()
                else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }


                val required = basicProperties.readBoolean("required")
                val hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck")
                val show_as_buttons = basicProperties.readBoolean("show_as_buttons")
                val hide_on_init = basicProperties.readBoolean("hide_on_init")
                return LayoutProperties(
                    elements = elementTexts,
                    required = required,
                    hideOnInit = hide_on_init,
                    hideSelectedCheck = hideSelectedCheck,
                    showAsButton = show_as_buttons
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    translateProperties?.pickJsonObject("elements", basicElements)

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()
                val valueTexts: MutableList<Values> = mutableListOf()

                elementSource?.forEach { key ->

                    val element = basicElements.optJsonObject(key.toString())
                    // translate is null when no translated elements exist. Otherwise it is the
                    // translated entry, or the schema entry when that key is missing, or null when
                    // neither is an object. A null translate gives an empty label.
                    val translate = if (translateElements != null) {
                        try {
                            translateElements.getJSONObject(key)
                        } catch (e: Exception) {
                            try {
                                basicElements.getJSONObject(key)
                            } catch (e1: Exception) {
                                null
                            }
                        }
                    } else null

                    elementTexts.add(
                        Elements(
                            index = key,
                            label = translate.readString("label"),
                            icon = element.readString("icon")
                        )
                    )

                    valueTexts.add(
                        Values(
                            id = key.toString(),
                            defaultValue = element.readString("label"),
                            viewerValue = translate.readString("label")
                        )
                    )

                }

                // Values are sorted numerically before the randomize check and are never shuffled,
                // so a randomized choice still keeps its Values in id order.
                if (valueTexts.size > 1)
                    valueTexts.sortWith { o1, o2 ->
                        compareValues(
                            o1.id.toInt(),
                            o2.id.toInt()
                        )
                    }

                if (basicProperties.readBoolean("randomize"))
                    elementTexts.shuffle()
                else {
                    if (elementTexts.size > 1)
                        elementTexts.sortWith { o1, o2 ->
                            compareValues(
                                o1.index?.toInt(),
                                o2.index?.toInt()
                            )
                        }
                }

                val required = basicProperties.readBoolean("required")
                val hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck")
                val show_as_buttons = basicProperties.readBoolean("show_as_buttons")
                val hide_on_init = basicProperties.readBoolean("hide_on_init")
                return LayoutProperties(
                    elements = elementTexts,
                    required = required,
                    hideOnInit = hide_on_init,
                    hideSelectedCheck = hideSelectedCheck,
                    showAsButton = show_as_buttons,
                    values = valueTexts
                )
            }


        }

        /**
         * Each element has a label, a value and an icon. In both branches elements are sorted by
         * key as text, giving 1, 10, 2. reverseScore, hideSelectedCheck and the other flags come
         * from the schema.
         */
        fun buildRatingProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            val basicElements = basicProperties.optJsonObject("elements")
            if (baseTranslateProperties == null) {

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                // Without a translation, missing labels, values and icons read as empty strings.
                elementSource?.forEach { key ->
                    val element = basicElements.optJsonObject(key.toString())
                    elementTexts.add(
                        Elements(
                            index = key,
                            label = element.readString("label"),
                            value = element.readString("value"),
                            icon = element.readString("icon")
                        )
                    )
                }

                if (elementTexts.size > 1)
                    elementTexts.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }
                val required = basicProperties.readBoolean("required")
                val reverseScore = basicProperties.readBoolean("reverseScore")
                val hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck")
                val hide_on_init = basicProperties.readBoolean("hide_on_init")
                val show_as_buttons = basicProperties.readBoolean("show_as_buttons")
                return LayoutProperties(
                    elements = elementTexts,
                    required = required,
                    hideOnInit = hide_on_init,
                    hideSelectedCheck = hideSelectedCheck,
                    showAsButton = show_as_buttons,
                    reverseScore = reverseScore
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                val translateElements =
                    translateProperties?.pickJsonObject("elements", basicElements)

                val elementSource = basicElements?.keys()

                val elementTexts: MutableList<Elements> = mutableListOf()

                // Only the label is translated. value and icon come from the schema entry and are
                // null when missing, while the untranslated branch gives empty strings.
                elementSource?.forEach { key ->
                    val element = try {
                        basicElements.getJSONObject(key.toString())
                    } catch (e: Exception) {
                        null
                    }
                    val translate = try {
                        translateElements?.getJSONObject(key)
                    } catch (e: Exception) {
                        basicElements.getJSONObject(key)
                    }
                    elementTexts.add(
                        Elements(
                            index = key.toString(),
                            label = translate.readString("label"),
                            value = element.optStringOrNull("value"),
                            icon = element.optStringOrNull("icon")
                        )
                    )
                }
                if (elementTexts.size > 1)
                    elementTexts.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }
                val required = basicProperties.readBoolean("required")
                val reverseScore = basicProperties.readBoolean("reverseScore")
                val hideSelectedCheck = basicProperties.readBoolean("hideSelectedCheck")
                val hide_on_init = basicProperties.readBoolean("hide_on_init")
                val show_as_buttons = basicProperties.readBoolean("show_as_buttons")
                return LayoutProperties(
                    elements = elementTexts,
                    required = required,
                    hideOnInit = hide_on_init,
                    hideSelectedCheck = hideSelectedCheck,
                    showAsButton = show_as_buttons,
                    reverseScore = reverseScore
                )
            }

        }


        /**
         * The placeholder comes from getPlaceholder, the value is resolved translation first, and
         * the input format is looked up by name in InputFormat.TYPES_BY_NAME.
         */
        fun buildHiddenTextProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties? {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            return if (baseTranslateProperties == null) {
                LayoutProperties(
                    placeholder = basicProperties.getPlaceholder(),
                    value = basicProperties.readString("value"),
                    inputFormats = try {
                        // A missing format key throws inside the try and gives a null format.
                        InputFormat.TYPES_BY_NAME[basicProperties?.getString("format")]
                    } catch (e: Exception) {
                        null
                    },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                return LayoutProperties(
                    placeholder = basicProperties.getPlaceholder(translateProperties),
                    value = basicProperties.getStringWithFallback("value", translateProperties),
                    inputFormats = try {
                        InputFormat.TYPES_BY_NAME[basicProperties?.getString("format")]
                    } catch (e: Exception) {
                        null
                    },
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            }
        }

        /**
         * Only the description text and hideOnInit are set. The description prefers the translated
         * properties, then the schema, then an empty string.
         */
        fun buildDescriptionProperties(
            basePropertiesFromSchema: JSONObject?,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties? {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                LayoutProperties(
                    description = basicProperties.getStringWithFallback("description", translateProperties),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                )
            } else {
                LayoutProperties(
                    description = basicProperties.readString("description"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init"),
                )
            }
        }

        /**
         * Every media setting is read from the schema as a string, with empty strings for missing
         * or boolean values; no translation is consulted.
         */
        fun buildMediaProperties(basePropertiesFromSchema: JSONObject?): LayoutProperties? {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")

            return LayoutProperties(
                mediaType = basicProperties.readString("mediatype"),
                mediaAlign = basicProperties.readString("media_align"),
                mediaWidth = basicProperties.readString("media_width"),
                mediaHeight = basicProperties.readString("media_height"),
                mediaSize = basicProperties.readString("media_size"),
                reactMedia = basicProperties.readString("react_media"),
                location = basicProperties.readString("location"),
                hideOnInit = basicProperties.readBoolean("hide_on_init")
            )
        }

        /**
         * Only description and plaintext are translated; the link type, href, protocol, function
         * and text always come from the schema. The translated branch reads those with
         * optStringOrNull, giving null when missing, and the untranslated branch uses readString,
         * giving an empty string.
         */
        fun buildLinkProperties(
            basePropertiesFromSchema: JSONObject?,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                LayoutProperties(
                    linkType = basicProperties.optStringOrNull("linktype"),
                    hyperLinkHref = basicProperties.optStringOrNull("hyperlinkhref"),
                    description = basicProperties.getStringWithFallback("description", translateProperties),
                    plaintext = basicProperties.getStringWithFallback("plaintext", translateProperties),
                    hyperLinkProtocol = basicProperties.optStringOrNull("hyperlinkprotocol"),
                    linkTypeFunction = basicProperties.optStringOrNull("linktype_function"),
                    hyperLinkText = basicProperties.optStringOrNull("hyperlinktext"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons")
                )
            } else {
                LayoutProperties(
                    linkType = basicProperties.readString("linktype"),
                    hyperLinkHref = basicProperties.readString("hyperlinkhref"),
                    description = basicProperties.readString("description"),
                    plaintext = basicProperties.readString("plaintext"),
                    hyperLinkProtocol = basicProperties.readString("hyperlinkprotocol"),
                    linkTypeFunction = basicProperties.readString("linktype_function"),
                    hyperLinkText = basicProperties.readString("hyperlinktext"),
                    showAsButton = basicProperties.readBoolean("show_as_buttons"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            }
        }

        /**
         * Placeholder and value prefer the translation. With no properties object, the placeholder
         * is null and the value is an empty string.
         */
        fun buildHiddenInputProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties? {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                LayoutProperties(
                    placeholder = basicProperties.getPlaceholder(translateProperties),
                    value = basicProperties.getStringWithFallback("value", translateProperties),
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            } else {
                LayoutProperties(
                    placeholder = basicProperties.getPlaceholder(),
                    value = basicProperties.readString("value"),
                    required = basicProperties.readBoolean("required"),
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            }

        }

        /**
         * A boolean placeholder means that no placeholder is shown
         */
        private fun JSONObject?.getPlaceholder(fallback: JSONObject? = null): String? {

            // A null receiver means the block has no properties object, and it gives null.
            if (this == null)
                return null

            // With translated properties, this first pass gives null when either object's
            // placeholder is a boolean. Otherwise it gives the translated string if there is one,
            // else the schema string, else an empty string. pickJsonObject has already replaced
            // the translated properties with the schema's when the translation lacks them.
            val translatedPlaceholder: String? = if (fallback != null) {
                try {
                    fallback.getBoolean("placeholder")
                    null
                } catch (e1: Exception) {
                    try {
                        getBoolean("placeholder")
                        null
                    } catch (e2: Exception) {
                        try {
                            fallback.getString("placeholder")
                        } catch (e3: Exception) {
                            try {
                                getBoolean("placeholder")
                                ""
                            } catch (e4: Exception) {
                                try {
                                    getString("placeholder")
                                } catch (e5: Exception) {
                                    ""
                                }
                            }
                        }
                    }
                }
            } else null

            // The second pass runs when the first gave null or there was no translation. A boolean
            // schema placeholder gives null, and anything else gives the schema string, or an
            // empty string when absent. Example: translation {placeholder:false} with schema
            // {placeholder:"Type here"} ends here and returns Type here.
            return if (translatedPlaceholder == null) {
                try {
                    getBoolean("placeholder")
                    null
                } catch (e: Exception) {
                    try {
                        getBoolean("placeholder")
                        ""
                    } catch (e: Exception) {
                        try {
                            getString("placeholder")
                        } catch (e: Exception) {
                            ""
                        }
                    }
                }
            } else {
                translatedPlaceholder
            }
        }

        /**
         * Reads name from the fallback, which is the translation, first, then from the receiver,
         * which is the schema, and returns an empty string when neither has it, so the result is
         * never null. Example: fallback {title:"Hola"} with receiver {title:"Hello"} gives Hola; a
         * fallback without title gives Hello; two nulls give an empty string.
         */
        private fun JSONObject?.getStringWithFallback(
            name: String,
            fallback: JSONObject? = null
        ): String {
            return fallback?.let {
                try {
                    it.getString(name)
                } catch (e1: Exception) {
                    try {
                        this?.getString(name)
                    } catch (e2: Exception) {
                        ""
                    }
                }
            }
                ?: try {
                    // Reached when there is no fallback, or when the fallback lacks the key and
                    // the receiver is null.
                    this?.getString(name) ?: ""
                } catch (e: Exception) {
                    ""
                }
        }

        /**
         * The description and both labels prefer the translation. Each label gets a fixed
         * character and a space appended, even when the label itself is empty.
         */
        fun buildUploadProperties(
            basePropertiesFromSchema: JSONObject,
            baseTranslateProperties: JSONObject?
        ): LayoutProperties? {
            val basicProperties = basePropertiesFromSchema.optJsonObject("properties")
            return if (baseTranslateProperties == null) {
                LayoutProperties(
                    description = basicProperties.readString("description"),
                    required = basicProperties.readBoolean("required"),
                    allowUpload = basicProperties.readBoolean("allow_upload"),
                    undoLabel =
                    "${basicProperties.readString("undoLabel")}\uf0e2 ",
                    pickLabel = "${basicProperties.readString("pickLabel")}\uf03e ",
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                    )
            } else {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("properties", basicProperties)
                LayoutProperties(
                    description = basicProperties.getStringWithFallback("description", translateProperties),
                    required = basicProperties.readBoolean("required"),
                    allowUpload = basicProperties.readBoolean("allow_upload"),
                    undoLabel = "${
                        basicProperties.getStringWithFallback(
                            "undoLabel",
                            translateProperties
                        )
                    }\uf0e2 ",
                    pickLabel = "${
                        basicProperties.getStringWithFallback(
                            "pickLabel",
                            translateProperties
                        )
                    }\uf03e ",
                    hideOnInit = basicProperties.readBoolean("hide_on_init")
                )
            }

        }

        /**
         * Builds the high and low legend texts from properties.legend. The translation's legend
         * object is used if present, else the schema's. Each text falls back to the schema's when
         * the translated legend lacks it.
         */
        fun buildLegend(
            basePropertiesFromSchema: JSONObject?,
            baseTranslateProperties: JSONObject?
        ): Legend? {
            val translatedLegend = if (baseTranslateProperties != null) {
                try {
                    val translateLegend = try {
                        baseTranslateProperties.getJSONObject("legend")
                    } catch (e: Exception) {
                        basePropertiesFromSchema?.getJSONObject("legend")
                    }
                    // The schema legend is read without a fallback. If the schema has no legend
                    // object this throws, the translated attempt becomes null, the second attempt
                    // throws as well, and the result is null even when the translation has a
                    // legend.
                    val schemaLegend = basePropertiesFromSchema?.getJSONObject("legend")
                    Legend(
                        legendHigh = translateLegend?.let {
                            try {
                                it.getString("legendHigh")
                            } catch (e: Exception) {
                                schemaLegend?.getString("legendHigh")
                            }
                        },
                        legendLow = translateLegend?.let {
                            try {
                                it.getString("legendLow")
                            } catch (e: Exception) {
                                schemaLegend?.getString("legendLow")
                            }
                        }
                    )
                } catch (e: Exception) {
                    null
                }
            } else null

            // Without a translation, or when the translated attempt failed, the schema legend is
            // used, and a missing legend or text throws and gives null. A null schema object,
            // however, gives a Legend with both texts null rather than null.
            return translatedLegend ?: try {
                val schemaLegend = basePropertiesFromSchema?.getJSONObject("legend")
                Legend(
                    legendHigh = schemaLegend?.getString("legendHigh"),
                    legendLow = schemaLegend?.getString("legendLow")
                )
            } catch (e: Exception) {
                null
            }

        }

        /**
         * Returns the option texts in the order of the schema's options keys. With a translation,
         * each key is read from the translated options object, or from the schema's if the
         * translation has none. A key missing from the translated object gives an empty string,
         * not the schema text.
         */
        fun buildOptionList(
            basePropertiesFromSchema: JSONObject?,
            baseTranslateProperties: JSONObject?
        ): ArrayList<String> {
            val optionSource = basePropertiesFromSchema.optJsonObject("options")
            return if (baseTranslateProperties != null) {
                val translateProperties =
                    baseTranslateProperties.pickJsonObject("options", optionSource)
                val listOptions = ArrayList<String>()
                optionSource?.keys()?.forEach {
                    listOptions.add(translateProperties.readString(it))
                }
                listOptions
            } else {
                val listOptions = ArrayList<String>()
                optionSource?.keys()?.forEach {
                    listOptions.add(optionSource.readString(it))
                }
                listOptions
            }
        }

        /**
         * rules is an object keyed by block id, and each value is an array of rule objects. Each
         * rule has a uuid, an action object holding action and a targets array, and a condition
         * object holding operator plus either an elements array or a single trigger_element.
         * Returns null when rules is null or the block has no array; an empty array gives
         * BlockRules with an empty list.
         */
        fun parseBlockRules(type: String, rules: JSONObject?): BlockRules? {
            return if (rules == null)
                null
            else {
                val ruleArray = try {
                    rules.getJSONArray(type)
                } catch (e: Exception) {
                    null
                }
                return if (ruleArray == null)
                    null
                else {
                    val list: MutableList<Rule> = mutableListOf()
                    for (index in 0 until ruleArray.length()) {
                        // Each rule gets its own target and condition lists, created fresh on
                        // every iteration.
                        val targetElements = ArrayList<String>()
                        val elementConditionList = ArrayList<String>()
                        // Entries that are not objects are skipped
                        val ruleElement = try {
                            ruleArray.getJSONObject(index)
                        } catch (e: Exception) {
                            null
                        }
                        if (ruleElement == null)
                            continue
                        val uuid = ruleElement.readString("uuid")
                        // action, targets and condition are read without guards, so a rule lacking
                        // any of them throws, and the outer catch in invoke fails the whole form.
                        val action = ruleElement.getJSONObject("action")
                        // The action object's own action string becomes Rule.action, and the
                        // targets array, read as strings in order, becomes Rule.targets.
                        val targets = action.readString("action")
                        action.getJSONArray("targets").let { targetArray ->
                            for (i in 0 until targetArray.length())
                                targetElements.add(targetArray.getString(i))
                        }
                        val condition = ruleElement.getJSONObject("condition")
                        val operator = condition.readString("operator")
                        val elementsArray = try {
                            condition.getJSONArray("elements")
                        } catch (e: Exception) {
                            null
                        }
                        // list.add returns true, so the let gives a non-null value whenever the
                        // elements array exists, and the trigger_element branch below is skipped.
                        // The let gives null only when elementsArray is null. An empty elements
                        // array still adds a rule with no condition elements.
                        val addedListRule = run {
                            elementsArray?.let {
                                for (i in 0 until it.length())
                                    elementConditionList.add(elementsArray.getString(i))
                                list.add(
                                    Rule(
                                        uuid = uuid,
                                        action = targets,
                                        targets = targetElements,
                                        operator = operator,
                                        elements = elementConditionList
                                    )
                                )
                            }
                        }

                        addedListRule
                            ?: run {
                                // Without an elements array, the single trigger_element becomes
                                // the only condition element; it is an empty string when missing.
                                elementConditionList.add(condition.readString("trigger_element"))

                                list.add(
                                    Rule(
                                        uuid = uuid,
                                        action = targets,
                                        targets = targetElements,
                                        operator = operator,
                                        elements = elementConditionList
                                    )
                                )
                            }
                    }
                    // layoutID is the block id that was passed in as type.
                    BlockRules(
                        layoutID = type,
                        ruleList = list
                    )
                }
            }
        }

        /**
         * Returns the form's description, name and title in the given language
         */
        fun translateForm(form: Form, lang: String): com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form {
            // For default_lang, the stream properties' description, name and title are copied as
            // they are.
            val translateForm = if (lang == "default_lang") {

                com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form(
                    description = form.streamProperties?.description,
                    name = form.streamProperties?.name,
                    title = form.streamProperties?.title
                )
            } else {
                // A language missing from the translation makes the lookup use the whole form's
                // JSON instead. Whatever object results, its properties entry is used, or the
                // untranslated stream properties when that entry is absent. Both fallbacks are
                // non-null objects, so langProperties is never null.
                val langProperties =
                    form.streamProperties?.translation.toJsonObject().pickJsonObject(
                        lang, form.toJsonObject()
                    )?.pickJsonObject(
                        "properties",
                        form.streamProperties.toJsonObject()
                    )

                val streamProperties = Gson().fromJson(
                    langProperties.toString(), StreamProperties::class.java
                )
                // Each field falls back to the untranslated value on its own, so a translation
                // that sets only the title keeps the stored name and description.
                com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form(
                    description = streamProperties.description ?: form.streamProperties?.description,
                    name = streamProperties.name ?: form.streamProperties?.name,
                    title = streamProperties.title ?: form.streamProperties?.title
                )
            }

            return translateForm
        }

        /**
         * Returns the languages offered by the form's language toggle,
         * or an empty list when the toggle options can't be read
         */
        fun getLanguages(form: Form): List<Language> {
            // toJsonObject gives an empty object for a null translation, so the lookup below fails
            // and the list is empty.
            val translation = form.streamProperties?.translation.toJsonObject()
            val languageSource = try {
                translation.getJSONObject("toggleOptions")
            } catch (e: Exception) {
                return emptyList()
            }

            val listLanguage = ArrayList<Language>()
            // The untranslated form is always listed first, under the default_lang code that
            // invoke and the translate helpers check for.
            listLanguage.add(
                Language(
                    language = "default_lang",
                    translateLanguage = "Default language",
                    countryCode = "",
                )
            )
            val keys = languageSource.keys()
            // The return inside forEach leaves getLanguages itself, so one option that isn't an
            // object discards all languages, the default included. Options follow the order keys()
            // yields, and missing value, label or countrycode fields are null.
            keys.forEach { key ->
                val optionProperty = try {
                    languageSource.getJSONObject(key)
                } catch (e: Exception) {
                    return emptyList()
                }
                listLanguage.add(
                    Language(
                        language = optionProperty.optStringOrNull("value"),
                        translateLanguage = optionProperty.optStringOrNull("label"),
                        countryCode = optionProperty.optStringOrNull("countrycode"),
                    )
                )
            }

            return listLanguage
        }

        /**
         * Returns the form texts in the given language
         */
        fun translateText(form: Form, lang: String): Text {
            // As in translateForm, a language missing from the translation makes the lookup use
            // the form's own JSON instead.
            val langObject = form.streamProperties?.translation.toJsonObject().pickJsonObject(
                lang, form.toJsonObject()
            )
            // The stored text is a JSON string. A null defaultText becomes an empty object through
            // toJsonObject below.
            val defaultText = GsonHolder.gson.fromJson(form.text ?: "", Text::class.java)
            val textObject = langObject?.pickJsonObject("text", defaultText.toJsonObject())
            // loadedText is the translated text, or the stored text when the language entry has no
            // text object. fallbackText is a fresh copy of the stored text made by a JSON round
            // trip.
            val loadedText = Gson().fromJson(textObject.toString(), Text::class.java)
            val fallbackText = Gson().fromJson(
                (defaultText.toJsonObject()).toString(), Text::class.java
            )

            // Fields are merged one by one, and the translation wins wherever it is non-null.
            // errors is taken as a whole object rather than merged field by field.
            return Text(
                btnOpenText = loadedText.btnOpenText ?: fallbackText.btnOpenText,
                btnLastBackText = loadedText.btnLastBackText ?: fallbackText.btnLastBackText,
                btnSubmitText = loadedText.btnSubmitText ?: fallbackText.btnSubmitText,
                restartButtonText = loadedText.restartButtonText ?: fallbackText.restartButtonText,
                lastPageHeaderText = loadedText.lastPageHeaderText ?: fallbackText.lastPageHeaderText,
                lastPageTitle = loadedText.lastPageTitle ?: fallbackText.lastPageTitle,
                screenCaptureText = loadedText.screenCaptureText ?: fallbackText.screenCaptureText,
                screenCaptureSelected = loadedText.screenCaptureSelected
                    ?: fallbackText.screenCaptureSelected,
                screenCaptureHint = loadedText.screenCaptureHint ?: fallbackText.screenCaptureHint,
                screenCaptureTouchBtnText = loadedText.screenCaptureTouchBtnText
                    ?: fallbackText.screenCaptureTouchBtnText,
                screenshotCheckboxLabel = loadedText.screenshotCheckboxLabel
                    ?: fallbackText.screenshotCheckboxLabel,
                skipText = loadedText.skipText ?: fallbackText.skipText,
                errors = loadedText.errors ?: fallbackText.errors
            )

        }

        /**
         * For default_lang, the stored properties are returned as they are. Otherwise the
         * translated properties object replaces them whole, so fields the translation lacks are
         * not filled from the stored properties, unlike in translateForm.
         */
        fun translateStreamProperties(form: Form, lang: String): StreamProperties? {
            return if (lang == "default_lang") {
                form.streamProperties
            } else {
                val langProperties =
                    form.streamProperties?.translation.toJsonObject().pickJsonObject(
                        lang, form.toJsonObject()
                    )?.pickJsonObject(
                        "properties",
                        form.streamProperties.toJsonObject()
                    )

                Gson().fromJson(langProperties.toString(), StreamProperties::class.java)
            }
        }

        /**
         * Converts any object to org.json by serializing it with Gson, and gives an empty object
         * for null. A value that doesn't serialize to a JSON object makes the JSONObject
         * constructor throw.
         */
        private fun Any?.toJsonObject(): JSONObject {

            if (this == null)
                return JSONObject()

            return JSONObject(Gson().toJson(this))
        }

        /**
         * Split elements into pages
         */
        fun splitIntoPages(elements: List<ElementModel>): ArrayList<FormDataStructure> {
            // Each page break closes the current page and stays as its last element, and the last
            // element closes the final page even without a page break. Example: A, B, break, C
            // gives pages A, B, break and C; A, break gives a single page.
            val listPages = ArrayList<FormDataStructure>()
            val singlePageElement = ArrayList<ElementModel>()
            // totalPage is the index of the last element, and -1 for an empty list.
            val totalPage = elements.size - 1
            elements.forEachIndexed { index, elementModel ->
                if (elementModel is ElementModel.PageBreak) {
                    singlePageElement.add(elementModel)
                    // toList copies the collected elements before clear empties the shared buffer.
                    listPages.addAll(listOf(FormDataStructure(singlePageElement.toList())))
                    singlePageElement.clear()
                } else {
                    if (totalPage == index) {
                        singlePageElement.add(elementModel)
                        listPages.addAll(listOf(FormDataStructure(singlePageElement.toList())))
                        singlePageElement.clear()
                    } else {
                        singlePageElement.add(elementModel)
                    }
                }
            }


            // Only an empty input reaches this, because otherwise the last element always closes a
            // page. The single page then holds the buffer itself, which is empty.
            if (listPages.isEmpty()) {
                listPages.add(FormDataStructure(singlePageElement))
            }

            return listPages
        }


    }
}
