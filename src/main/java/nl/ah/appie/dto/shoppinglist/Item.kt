/*
 * Describes one shopping-list entry as a data class. The first six fields and sorting are
 * required, and every other field defaults to null. A nested Type enum maps the entry kind's JSON
 * strings to constants through Gson's SerializedName.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, because Gson matches its property
 * names to JSON keys. Nothing here ties type to which of the three details fields is set.
 */
@Keep
public data class Item(
  public val listItemId: Long,
  public val strikedthrough: Boolean,
  public val quantity: Int,
  public val type: Type,
  public val originCode: String,
  public val position: Int,
  public val description: String? = null,
  public val availableQuantity: Int? = null,
  public val linePrice: BigDecimal? = null,
  public val groupId: String? = null,
  public val sourceId: Long? = null,
  public val catalog: String? = null,
  public val assortmentGroupId: Long? = null,
  public val storeSortingSequence: Int? = null,
  public val storeSortingSequenceBucket: String? = null,
  public val sorting: ListItemSorting,
  public val productDetails: ProductDetails? = null,
  public val vagueTermDetails: VagueTermDetails? = null,
  public val ingredientTermDetails: IngredientTermDetails? = null
) {
  @Keep
  public enum class Type {
    /**
     * UNSUPPORTED carries no SerializedName name, unlike the other constants.
     */
    UNSUPPORTED,
    /**
     * Each SerializedName value matches its constant name, so renaming a constant leaves the mapped string
     * unchanged.
     */
    @SerializedName("NOTE") NOTE,
    @SerializedName("GROUP") GROUP,
    @SerializedName("SHOPPABLE") SHOPPABLE,
    @SerializedName("REFERENCE") REFERENCE
  }
}
