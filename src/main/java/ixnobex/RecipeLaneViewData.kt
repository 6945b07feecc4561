/*
 * Describes a recipe lane as a LaneSection of recipe view data that also implements
 * ZalbeBexViewDataComponent. It adds an id, an optional query and a link. The constructor passes
 * its RawString title, ArrayList items, showAll and false to LaneSection. It then exposes title
 * and items again through overrides typed as UiText and List. Equality and hashing cover all six
 * properties.
 */
package ixnobex

import app.label.text.RawString
import app.label.text.UiText
import app.recipe2.RecipeModelViewData
import lane.item.LaneSection

class RecipeLaneViewData(
        val id: Long,
        title: RawString,
        items: ArrayList<RecipeModelViewData>,
        override val showAll: Boolean,
        val query: RecipeQueryViewData?,
        val link: String,
) :
        LaneSection<RecipeModelViewData>(
                title,
                items,
                showAll,
                false,
        ),
        ZalbeBexViewDataComponent {

    /**
     * Holds the same title object that was passed to LaneSection; the assignment compiles because
     * RawString is a UiText.
     */
    override val title: UiText = title

    /**
     * The ArrayList is only typed as List here, not copied. Changes made through the caller's list
     * therefore show up in items, equals and hashCode.
     */
    override val items: List<RecipeModelViewData> = items

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecipeLaneViewData) return false
        if (this.id != other.id) return false
        if (this.title != other.title) return false
        if (this.items != other.items) return false
        if (this.showAll != other.showAll) return false
        if (this.query != other.query) return false
        if (this.link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.items.hashCode()
        result = 31 * result + this.showAll.hashCode()
        // A null query adds 0, matching equals, where two null queries count as equal.
        result = 31 * result + (this.query?.hashCode() ?: 0)
        result = 31 * result + this.link.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZalbeBexRecipeLaneViewData(id=" +
                this.id +
                ", title=" +
                this.title +
                ", items=" +
                this.items +
                ", showAll=" +
                this.showAll +
                ", query=" +
                this.query +
                ", link=" +
                this.link +
                ")"
    }
}
