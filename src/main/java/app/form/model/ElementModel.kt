/*
 * Gives each block kind of a form its own data class in one sealed hierarchy, so a when used as an
 * expression over ElementModel must name every subtype or add an else branch. Most question kinds
 * share the same six fields, with non-null properties and optional blockRules. Description, Link
 * and Media drop the tooltip and take typeName before title, and HiddenInput, HiddenText, Upload,
 * Description and Media accept null properties. PageBreak carries no properties or rules at all,
 * only its button labels, autopost and a title.
 */
package app.form.model

import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties

/**
 * One block of a survey form as FormDataLoader builds it from the stored form: the block's id, its
 * texts (title, type name, tooltip), its properties and the visibility rules it carries. A
 * [PageBreak] closes a page (written from FormDataLoader's constructor calls and the renderers'
 * reads).
 */
sealed class ElementModel {
    /**
     * Declared on the base so any block, PageBreak included, can be keyed or matched by id without
     * casting to its subtype.
     */
    abstract val id: String

    /**
     * The shared shape of the question kinds: id, title, typeName, tooltip, properties and
     * blockRules in that order. As a data class, equality and hashCode compare all six fields, so
     * two blocks with the same id but different texts are not equal.
     */
    data class Choice(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /**
     * With the same fields as Choice, a renderer tells these kinds apart by their class; copy()
     * keeps the class, so changing a block's kind means constructing the other class.
     */
    data class NumericScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class ScaleScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class EmojiScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class BasicScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class Contact(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class Dropdown(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class LegendScale(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class LabeledScale(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class Rating(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class Checkbox(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class Matrix(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    data class MultiChoice(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /**
     * Unlike the kinds above, properties may be null here, as also in HiddenText, Upload,
     * Description and Media, so readers must handle a block without layout properties.
     */
    data class HiddenInput(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties?, val blockRules: BlockRules?,
    ) : ElementModel()

    data class HiddenText(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties?, val blockRules: BlockRules?,
    ) : ElementModel()

    /**
     * Keeps the common six fields with nullable properties and adds no field of its own.
     */
    data class Upload(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties?, val blockRules: BlockRules?,
    ) : ElementModel()

    /** Text shown without an answer; its properties may be missing. */
    data class Description(
        override val id: String, val typeName: String, val title: String,
        val properties: LayoutProperties?, val blockRules: BlockRules?,
    ) : ElementModel()

    /**
     * Like Description and Media, Link takes typeName before title; both are Strings, so a
     * positional call in the question kinds' order compiles and swaps them, e.g. Link(id, "Visit",
     * "link", props, null) stores "Visit" as typeName. It has no tooltip but, unlike those two,
     * requires properties.
     */
    data class Link(
        override val id: String, val typeName: String, val title: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /**
     * Media may have null properties and, like Description, no tooltip.
     */
    data class Media(
        override val id: String, val typeName: String, val title: String,
        val properties: LayoutProperties?, val blockRules: BlockRules?,
    ) : ElementModel()

    /** A 0 to 10 recommendation score. */
    data class NetPromoterScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /** A scale of how easy a task was. */
    data class CustomerEffortScore(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /** Whether the visitor reached the goal of the visit, answered by choice chips. */
    data class GoalCompletionRate(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /** A thumbs up or down answer. */
    data class Thumbs(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /** A one-line text answer. */
    data class SingleLineInput(
        override val id: String, val title: String, val typeName: String, val tooltip: String,
        val properties: LayoutProperties, val blockRules: BlockRules?,
    ) : ElementModel()

    /** The end of a page, with the labels of its next and previous buttons. */
    data class PageBreak(
        override val id: String, val nextLabel: String, val autopost: Boolean, val prevLabel: String,
        val title: String,
    ) : ElementModel()
}
