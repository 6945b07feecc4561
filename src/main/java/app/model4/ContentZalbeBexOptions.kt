package app.model4

import com.apollographql.apollo3.api.Optional

/**
 *  Content flex page options.
 */
public data class ContentZalbeBexOptions(
  /**
   *  Path of the flex page to retrieve.
   */
  public val path: Optional<String?> = Optional.Absent,
  /**
   *  Channel of the flex page.
   */
  public val channel: Optional<String?> = Optional.Absent,
  /**
   *  Date to take into account for the Flex Page.
   */
  public val viewDate: Optional<String?> = Optional.Absent,
  /**
   *  Locale of the Flex Page to retrieve.
   */
  public val locale: Optional<String?> = Optional.Absent,
  /**
   *  Application of the Flex Page.
   */
  public val application: Optional<String?> = Optional.Absent,
  /**
   *  Targeting headers.
   */
  public val targetingHeaders: Optional<String?> = Optional.Absent,
  /**
   *  Content previewing headers.
   */
  public val contentPreviewingHeaders: Optional<String?> = Optional.Absent,
  /**
   *  Indicates whether the zalbebex is used in Order Mode.
   */
  public val isOrderMode: Optional<Boolean?> = Optional.Absent,
  /**
   *  Order identifier.
   */
  public val orderId: Optional<Int?> = Optional.Absent,
)
