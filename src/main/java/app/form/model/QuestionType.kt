/*
 * Represents each supported question kind as a singleton object under one sealed parent, so a when
 * over QuestionType can cover every case. QUESTION_TYPES resolves type strings to these objects.
 */
package app.form.model

sealed class QuestionType {
    object ContactType : QuestionType()

    object InputQuestionType : QuestionType()

    object SelectType : QuestionType()

    object RadioType : QuestionType()

    object CheckboxType : QuestionType()

    object CategoryType : QuestionType()

    object TextareaType : QuestionType()

    object ThumbsType : QuestionType()

    object NpsType : QuestionType()

    object CesType : QuestionType()

    object PageBreakType : QuestionType()

    object SectionBreakType : QuestionType()

    object MultimediaType : QuestionType()

    object LinkType : QuestionType()

    object ScreenshotType : QuestionType()

    object RatingType : QuestionType()

    object GcrType : QuestionType()

    companion object {
        /**
         * Each of the 17 subtypes has exactly one key, and lookups are case-sensitive, so "NPS" or
         * an unlisted name gives null. Because this is a mutable HashMap in the companion, any
         * change to it is seen by every caller.
         */
        val QUESTION_TYPES: HashMap<String, QuestionType> = hashMapOf(
            "ces" to CesType,
            "nps" to NpsType,
            "rating" to RatingType,
            "thumbs" to ThumbsType,
            "textarea" to TextareaType,
            "category" to CategoryType,
            "section_break" to SectionBreakType,
            "input" to InputQuestionType,
            "contact" to ContactType,
            "radio" to RadioType,
            "checkbox" to CheckboxType,
            "select" to SelectType,
            "gcr" to GcrType,
            "multimedia" to MultimediaType,
            "screenshot" to ScreenshotType,
            "link" to LinkType,
            "page_break" to PageBreakType,
        )
    }
}
