package app.model4

import com.apollographql.apollo3.api.Optional

/**
 *  The intent of the search together with the order or store it applies to.
 */
public data class SearchIntentInput(
  /**
   *  The intent type of the search.
   */
  public val intent: SearchIntentType,
  /**
   *  Order id of the search, see [SearchIntentType].
   */
  public val orderId: Optional<Int?>,
  /**
   *  Store id of the search, see [SearchIntentType].
   */
  public val storeId: Optional<Int?> = Optional.Absent,
)
