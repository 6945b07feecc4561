/*
 * A recipe lane section that adds an id to the LaneSection fields and writes data-class style
 * equality, hashing, copy and string form by hand.
 */
package app.recipe2

import app.label.text.UiText
import lane.item.LaneSection

class RecipesLaneViewData(
    val id: Long,
    override val title: UiText,
    override val items: List<RecipeModelViewData>,
    override val showAll: Boolean = true,
    override val showAddToCart: Boolean = false,
) : LaneSection<RecipeModelViewData>(title, items, showAll, showAddToCart) {

    /** A lane of [recipes] under [heading], with its show-all link. */
    constructor(id: Long, heading: UiText, recipes: List<RecipeModelViewData>) : this(id, heading, recipes, true, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance never equals a RecipesLaneViewData,
        // even with the same fields.
        if (other == null || this::class != other::class) return false
        other as RecipesLaneViewData

        // Equality covers the id and all four section fields. Items compare through List equality,
        // so each RecipeModelViewData is compared in order.
        if (id != other.id) return false
        if (title != other.title) return false
        if (items != other.items) return false
        if (showAll != other.showAll) return false
        if (showAddToCart != other.showAddToCart) return false

        return true
    }

    /**
     * Hashes the same five fields as equals, using the usual 31 multiplier, so equal lanes hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + showAll.hashCode()
        result = 31 * result + showAddToCart.hashCode()
        return result
    }

    /**
     * Builds a new lane that keeps any field not passed, so copy(showAll = false) keeps the id,
     * title and items.
     */
    fun copy(
        id: Long = this.id,
        title: UiText = this.title,
        items: List<RecipeModelViewData> = this.items,
        showAll: Boolean = this.showAll,
        showAddToCart: Boolean = this.showAddToCart,
    ): RecipesLaneViewData = RecipesLaneViewData(id, title, items, showAll, showAddToCart)

    override fun toString(): String =
        "RecipesLaneViewData(id=$id, title=$title, items=$items, showAll=$showAll, showAddToCart=$showAddToCart)"
}
