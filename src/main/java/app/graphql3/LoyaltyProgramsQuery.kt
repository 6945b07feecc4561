/*
 * Builds the GraphQL query that lists loyalty programs, with an optional filter on program type.
 * `programTypes` is an Optional over a nullable list, which gives three cases. When it is absent,
 * the variable is left out. When it is present with null, an explicit null is sent. When it is
 * present with a list, a JSON array is written through the aliased KindEnumAdapter.
 * LoyaltyProgramsAdapter parses the response into LoyaltyProgramsData, whose programs nest
 * Content, Stamps, About, Links and Image2 exactly as the document selects them. Every class
 * compares by value, and a null field adds 0 to the hash.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.KindEnumAdapter as LoyaltyProgramTypeAdapter
import app.ixnobex.ImageFragment
import app.graphql.adapters.LoyaltyProgramsAdapter
import app.model4.LoyaltyProgramType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * The Optional wrapper is what lets a caller tell "don't send the filter" apart from "send the
 * filter as null"; a plain nullable list could not express both.
 */
class LoyaltyProgramsQuery(val programTypes: Optional<List<LoyaltyProgramType>?>) : Query<LoyaltyProgramsQuery.LoyaltyProgramsData> {

    /**
     * With no argument the filter is Optional.Absent, so the query goes out with no programTypes
     * variable at all.
     */
    constructor() : this(Optional.Absent)

    override fun id(): String = "3e1a4e1db1acb12d1d7ffa17f99b4ea711f4989090d38613246db1dc7aad1e2a"

    override fun name(): String = "LoyaltyPrograms"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<LoyaltyProgramsData> = LoyaltyProgramsAdapter.obj()

    /**
     * The ImageFragment definition is appended after the operation because the `...ImageFragment`
     * spread inside `image` needs its definition in the same document. `__typename` is selected so
     * that Image2.typename can be filled.
     */
    override fun document(): String = "query LoyaltyPrograms(\$programTypes: [LoyaltyProgramType!]) { loyaltyPrograms(programTypes: \$programTypes) { id type content { title subtitle stamps { stampsPerCard } about { title body image { __typename ...ImageFragment } } links { termsAndConditions details } } } }  fragment ImageFragment on ImageSet { url width height }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // An absent value is left out of the variables entirely
        val __programTypes = this.programTypes
        // The `is` check smart-casts the value. Present(null) also passes it, which writes
        // `"programTypes": null`; only Absent skips the key.
        if (__programTypes is Optional.Present) {
            writer.name("programTypes")
            // The adapters are read from the inside out. The enum adapter handles each item,
            // list() handles the array, and nullable() allows a null list. present() is outermost
            // so that it can take the Optional.Present value passed below and unwrap it.
            LoyaltyProgramTypeAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, __programTypes)
        }
    }

    override fun toString(): String = "LoyaltyProgramsQuery(programTypes=${this.programTypes})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramsQuery) return false

        // Optional compares by state, so a query built with Absent does not equal one built with
        // Present(null), even though neither filters anything.
        if (this.programTypes != other.programTypes) return false

        return true
    }

    override fun hashCode(): Int {
        var hash0 = 0

        // The hash is taken of the Optional wrapper itself, so it stays consistent with the
        // equality above.
        hash0 = hash0 * 31 + this.programTypes.hashCode()

        return hash0
    }

    /**
     * `loyaltyPrograms` is non-null but may be empty when no program matches.
     */
    class LoyaltyProgramsData(
        val loyaltyPrograms: List<LoyaltyProgram>,
    ) : Query.Data {

        override fun toString(): String = "Data(loyaltyPrograms=${this.loyaltyPrograms})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoyaltyProgramsData) return false

            if (this.loyaltyPrograms != other.loyaltyPrograms) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.loyaltyPrograms.hashCode()

            return hash0
        }
    }

    /**
     * `id` and `type` are non-null while `content` may be null, matching the nullability the
     * adapter enforces when it reads the response.
     */
    class LoyaltyProgram(
        val id: Int,
        val type: LoyaltyProgramType,
        val content: Content?,
    ) {

        override fun toString(): String = "LoyaltyProgram(id=${this.id}, type=${this.type}, content=${this.content})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoyaltyProgram) return false

            if (this.id != other.id) return false

            if (this.type != other.type) return false

            if (this.content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.id.hashCode()
            hash0 = hash0 * 31 + this.type.hashCode()
            // A null content adds 0. For example, with id 5 the steps are 0 * 31 + 5 = 5, then 5 *
            // 31 + t where t is type's hash, then (155 + t) * 31 + 0.
            hash0 = hash0 * 31 + (if (this.content == null) 0 else this.content.hashCode())

            return hash0
        }
    }

    /**
     * Every field is nullable, so a program can carry content with any subset of its parts
     * missing.
     */
    class Content(
        val title: String?,
        val subtitle: String?,
        val stamps: Stamps?,
        val about: About?,
        val links: Links?,
    ) {

        override fun toString(): String = "Content(title=${this.title}, subtitle=${this.subtitle}, stamps=${this.stamps}, about=${this.about}, links=${this.links})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false

            if (this.title != other.title) return false

            if (this.subtitle != other.subtitle) return false

            if (this.stamps != other.stamps) return false

            if (this.about != other.about) return false

            if (this.links != other.links) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            // Each null field adds 0 after the shift by 31, so a Content whose five fields are all
            // null hashes to 0.
            hash0 = hash0 * 31 + (if (this.title == null) 0 else this.title.hashCode())
            hash0 = hash0 * 31 + (if (this.subtitle == null) 0 else this.subtitle.hashCode())
            hash0 = hash0 * 31 + (if (this.stamps == null) 0 else this.stamps.hashCode())
            hash0 = hash0 * 31 + (if (this.about == null) 0 else this.about.hashCode())
            hash0 = hash0 * 31 + (if (this.links == null) 0 else this.links.hashCode())

            return hash0
        }
    }

    /**
     * Wraps the single `stampsPerCard` field selected under `stamps`; the count itself may be null
     * even when the Stamps object is present.
     */
    class Stamps(
        val stampsPerCard: Int?,
    ) {

        override fun toString(): String = "Stamps(stampsPerCard=${this.stampsPerCard})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stamps) return false

            if (this.stampsPerCard != other.stampsPerCard) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + (if (this.stampsPerCard == null) 0 else this.stampsPerCard.hashCode())

            return hash0
        }
    }

    /**
     * `title` and `body` may be null, but `image` is a non-null list whose elements are Image2
     * objects, one per entry in the response array.
     */
    class About(
        val title: String?,
        val body: String?,
        val image: List<Image2>,
    ) {

        override fun toString(): String = "About(title=${this.title}, body=${this.body}, image=${this.image})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is About) return false

            if (this.title != other.title) return false

            if (this.body != other.body) return false

            // The lists compare element by element in order, so the same images in a different
            // order make two About objects unequal.
            if (this.image != other.image) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + (if (this.title == null) 0 else this.title.hashCode())
            hash0 = hash0 * 31 + (if (this.body == null) 0 else this.body.hashCode())
            // No null check is needed because `image` is non-null; the list's own hash combines
            // its elements' hashes in order.
            hash0 = hash0 * 31 + this.image.hashCode()

            return hash0
        }
    }

    class Links(
        val termsAndConditions: String?,
        val details: String?,
    ) {

        override fun toString(): String = "Links(termsAndConditions=${this.termsAndConditions}, details=${this.details})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Links) return false

            if (this.termsAndConditions != other.termsAndConditions) return false

            if (this.details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + (if (this.termsAndConditions == null) 0 else this.termsAndConditions.hashCode())
            hash0 = hash0 * 31 + (if (this.details == null) 0 else this.details.hashCode())

            return hash0
        }
    }

    /**
     * Represents one entry of `about.image`. `typename` receives `__typename`, and `imageFragment`
     * holds the url, width and height selected by the fragment spread.
     */
    class Image2(
        val typename: String,
        val imageFragment: ImageFragment,
    ) {

        /**
         * Prints the GraphQL names "Image" and "__typename" rather than the Kotlin names.
         */
        override fun toString(): String = "Image(__typename=${this.typename}, imageFragment=${this.imageFragment})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image2) return false

            if (this.typename != other.typename) return false

            if (this.imageFragment != other.imageFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.typename.hashCode()
            hash0 = hash0 * 31 + this.imageFragment.hashCode()

            return hash0
        }
    }
}
