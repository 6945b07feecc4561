package app.model4

import com.apollographql.apollo3.api.Optional

/**
 *  Determines the page-size, number and whether to return merged products
 */
public data class PageInput(
  /**
   *  Determines the pagination size.
   */
  public val size: Optional<Int?> = Optional.Absent,
  /**
   *  Determines the page number.
   */
  public val number: Optional<Int?> = Optional.Absent,
  /**
   *  Whether to return merged products as a single product in the result.
   */
  public val merged: Optional<Boolean?> = Optional.Absent,
)
