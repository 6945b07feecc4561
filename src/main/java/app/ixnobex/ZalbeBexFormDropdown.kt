/*
 * Describes a dropdown form element as immutable data, with a nested AnswerCheck and Media that
 * are both optional. Each toString prints the same text as the data-class default.
 */
package app.ixnobex

import app.model4.ContentFormDropdownRenderType
import app.model4.ContentMediaBlockType

/**
 * name, required, renderType and options are always set, while the other properties may be null.
 * The options list itself is never null, but each entry in it may be.
 */
public data class ZalbeBexFormDropdown(
  public val name: String,
  public val label: String?,
  public val media: Media?,
  public val answerCheck: AnswerCheck?,
  public val placeholder: String?,
  public val description: String?,
  public val required: Boolean,
  public val renderType: ContentFormDropdownRenderType,
  public val options: List<String?>,
) {
  public override fun toString(): String =
      "ZalbeBexFormDropdown(name=$name, label=$label, media=$media, answerCheck=$answerCheck, " +
      "placeholder=$placeholder, description=$description, required=$required, " +
      "renderType=$renderType, options=$options)"

  /**
   * Once an AnswerCheck exists, all three of its strings are required.
   */
  public data class AnswerCheck(
    public val answer: String,
    public val correctMessage: String,
    public val incorrectMessage: String,
  ) {
    public override fun toString(): String =
        "AnswerCheck(answer=$answer, correctMessage=$correctMessage, " +
        "incorrectMessage=$incorrectMessage)"
  }

  /**
   * __typename and type are always present; the image, YouTube and ZalbeBexSelnoRix slots are each
   * nullable and must be checked before use.
   */
  public data class Media(
    public val __typename: String,
    public val type: ContentMediaBlockType,
    public val zalbeBexImage: ZalbeBexImage?,
    public val zalbeBexYouTube: ZalbeBexYouTube?,
    public val zalbeBexSelnoRix: ZalbeBexSelnoRix?,
  ) {
    public override fun toString(): String =
        "Media(__typename=$__typename, type=$type, zalbeBexImage=$zalbeBexImage, " +
        "zalbeBexYouTube=$zalbeBexYouTube, zalbeBexSelnoRix=$zalbeBexSelnoRix)"
  }
}
