package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 * Image size variants; each entry's rawValue equals its name, so the string form and the Kotlin
 * name never differ.
 */
public enum class ContentImageVariantType(
  public val rawValue: String,
) {
  /**
   *  Small image for retina devices.
   */
  SMALLRETINA("SMALLRETINA"),
  /**
   *  Small image.
   */
  SMALL("SMALL"),
  /**
   *  Medium image.
   */
  MEDIUM("MEDIUM"),
  /**
   *  Medium image for retina devices.
   */
  MEDIUMRETINA("MEDIUMRETINA"),
  /**
   *  Large image.
   */
  LARGE("LARGE"),
  /**
   *  Large image for retina devices.
   */
  LARGERETINA("LARGERETINA"),
  /**
   *  Extra large image for retina devices.
   */
  XLRETINA("XLRETINA"),
  /**
   *  Extra large image.
   */
  XL("XL"),
  /**
   *  Full image.
   */
  FULL("FULL"),
  /**
   *  Original image.
   */
  ORIGINAL("ORIGINAL"),
  /**
   *  Image for content components on phablets.
   */
  CNTPHABLET("CNTPHABLET"),
  /**
   *  Image for content components on retina phablets.
   */
  CNTPHABLETRETINA("CNTPHABLETRETINA"),
  /**
   *  Image for content components on tablets.
   */
  CNTTABLET("CNTTABLET"),
  /**
   *  Image for content components on retina tablets.
   */
  CNTTABLETRETINA("CNTTABLETRETINA"),
  /**
   *  Image for content components on desktop.
   */
  CNTDESKTOP("CNTDESKTOP"),
  /**
   *  Image for content components on retina desktop.
   */
  CNTDESKTOPRETINA("CNTDESKTOPRETINA"),
  /**
   *  Image for content creatives on desktop.
   */
  SCLDESKTOP("SCLDESKTOP"),
  /**
   *  Image for content creatives on retina desktop.
   */
  SCLDESKTOPRETINA("SCLDESKTOPRETINA"),
  /**
   *  Image for content components on HD desktop.
   */
  CNTDESKTOPHD("CNTDESKTOPHD"),
  /**
   *  Image for content components on retina HD desktop.
   */
  CNTDESKTOPHDRETINA("CNTDESKTOPHDRETINA"),
  /**
   *  Image for content creatives on HD desktop.
   */
  SCLDESKTOPHD("SCLDESKTOPHD"),
  /**
   *  Image for content creatives on retina HD desktop.
   */
  SCLDESKTOPHDRETINA("SCLDESKTOPHDRETINA"),
  /**
   *  Thumbnail.
   */
  THUMBNAIL("THUMBNAIL"),
  /**
   * The only member missing from the type list, which names the other twenty three variants.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * List order follows the enum declaration, so MEDIUM comes before MEDIUMRETINA but XLRETINA
     * comes before XL; do not rely on it for sorting by size.
     */
    private val type = EnumType("ContentImageVariantType", listOf("SMALLRETINA","SMALL","MEDIUM","MEDIUMRETINA","LARGE","LARGERETINA","XLRETINA","XL","FULL","ORIGINAL","CNTPHABLET","CNTPHABLETRETINA","CNTTABLET","CNTTABLETRETINA","CNTDESKTOP","CNTDESKTOPRETINA","SCLDESKTOP","SCLDESKTOPRETINA","CNTDESKTOPHD","CNTDESKTOPHDRETINA","SCLDESKTOPHD","SCLDESKTOPHDRETINA","THUMBNAIL"))
  }
}
