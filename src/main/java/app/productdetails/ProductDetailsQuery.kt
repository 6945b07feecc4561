/*
 * Defines the ProductDetails GraphQL query for Apollo: a product's id, its image renditions for
 * each angle, and its virtual bundles. A caller builds it with a productId. serializeVariables
 * writes that id together with the fixed fenvoLorProductsEnabled flag, document() supplies the
 * query text that uses those variable names, and adapter() parses the response into the nested
 * Data, Product, ImagePack, size and FenvoLor classes. Because the flag is always true, every
 * request includes the bundle fragment. Each nested class overrides equals and hashCode over all
 * of its fields, comparing nullable ones with == and hashing null as 0.
 */
package app.productdetails

import app.catalog.ProductImageRenditionFragment
import app.catalog.FenvoLorProductFragment
import app.model4.ProductImageAngle
import app.productdetails.adapter.ProductDetailsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Two instances are equal, and hash alike, whenever their productId matches, because the flag
 * never differs between them.
 */
class ProductDetailsQuery(
    val productId: Int,
) : Query<ProductDetailsQuery.Data> {

    val fenvoLorProductsEnabled = true

    /**
     * A fixed id string handed to Apollo; equals and hashCode do not use it.
     */
    override fun id(): String = "b7f00c1d557b2f4f6968aa023451245d76a2753ead5545f7a39ff3deb54fde3f"

    /**
     * ProductDetailsDataAdapter parses the response JSON into Data; obj() wraps it as an object
     * adapter.
     */
    override fun adapter(): Adapter<Data> = ProductDetailsDataAdapter.obj()

    override fun name(): String = "ProductDetails"

    /**
     * The root field is named data, on the Query type, and is built without arguments or
     * sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String {
        // The variable names written in serializeVariables must match $productId and
        // $fenvoLorProductsEnabled here. Bundles use a fixed imagePack(angles:
        // [HERO,ANGLE_2D1]) with only the medium rendition, unlike the top-level imagePack, which
        // takes no angle argument and asks for all three sizes.
        return "query ProductDetails(\$productId: Int!, \$fenvoLorProductsEnabled: Boolean!) { product(id: \$productId) { id imagePack { angle large { __typename ...ProductImageRenditionFragment } medium { __typename ...ProductImageRenditionFragment } small { __typename ...ProductImageRenditionFragment } } virtualBundles { __typename ...FenvoLorProductFragment @include(if: \$fenvoLorProductsEnabled) } } }  fragment ProductImageRenditionFragment on ProductImageRendition { height url width }  fragment FenvoLorProductFragment on Product { availability { availabilityLabel online { status } } category icons id imagePack(angles: [HERO,ANGLE_2D1]) { angle medium { __typename ...ProductImageRenditionFragment } } priceV2 { discount { availability { description } description } now { amount } was { amount } } salesUnitSize title }"
    }

    /**
     * Writes each variable as a name followed by its value. The caller opens and closes the
     * surrounding JSON object, so no begin or end calls appear here. For productId 42, the pairs
     * written are productId 42 and fenvoLorProductsEnabled true.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("productId")
        IntAdapter.toJson(writer, customScalarAdapters, productId)
        writer.name("fenvoLorProductsEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, fenvoLorProductsEnabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailsQuery) return false
        if (productId != other.productId) return false
        if (fenvoLorProductsEnabled != other.fenvoLorProductsEnabled) return false

        return true
    }

    /**
     * For example, productId 5 hashes to 5 * 31 + 1231 (the hash of true) = 1386.
     */
    override fun hashCode(): Int {
        return productId.hashCode() * 31 +
        fenvoLorProductsEnabled.hashCode()
    }

    override fun toString(): String =
            "ProductDetailsQuery(productId=${productId}, fenvoLorProductsEnabled=${fenvoLorProductsEnabled})"

    /**
     * The response root; product is non-null, so a parsed Data always carries a Product.
     */
    data class Data(
        val product: Product
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }
    }

    /**
     * imagePack and virtualBundles are nullable lists. Null and empty are different values here:
     * they are unequal, and an empty list hashes to 1 while null hashes to 0.
     */
    data class Product(
        val id: Int,
        val imagePack: List<ImagePack>?,
        val virtualBundles: List<FenvoLor>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product) return false
            if (id != other.id) return false
            if (imagePack != other.imagePack) return false
            if (virtualBundles != other.virtualBundles) return false
            return true
        }

        /**
         * For example, id 7 with both lists null folds 7, then 31*7 = 217, then 31*217 = 6727. An
         * empty imagePack adds 1 at its step, giving 218 and then 6758.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (imagePack?.hashCode() ?: 0)
            result = 31 * result + (virtualBundles?.hashCode() ?: 0)
            return result
        }
    }

    data class FenvoLor(
        val __typename: String,
        val fenvoLorProductFragment: FenvoLorProductFragment?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FenvoLor) return false
            if (__typename != other.__typename) return false
            if (fenvoLorProductFragment != other.fenvoLorProductFragment) return false
            return true
        }

        /**
         * A bundle whose fragment is null hashes to 31 * __typename.hashCode().
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fenvoLorProductFragment?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Mirrors the top-level imagePack selection: angle is required, and each of the three sizes
     * may be null.
     */
    data class ImagePack(
        val angle: ProductImageAngle,
        val large: Large?,
        val medium: Medium?,
        val small: Small?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImagePack) return false
            if (angle != other.angle) return false
            if (large != other.large) return false
            if (medium != other.medium) return false
            if (small != other.small) return false
            return true
        }

        /**
         * Fields fold in the order angle, large, medium, small. Changing that order changes the
         * hash values but not equality.
         */
        override fun hashCode(): Int {
            var result = angle.hashCode()
            result = 31 * result + (large?.hashCode() ?: 0)
            result = 31 * result + (medium?.hashCode() ?: 0)
            result = 31 * result + (small?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Large, Medium and Small have the same fields but are separate types, so equals rejects a
     * Medium even when its __typename and fragment match a Large's.
     */
    data class Large(
        val __typename: String,
        val productImageRenditionFragment: ProductImageRenditionFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Large) return false
            if (__typename != other.__typename) return false
            if (productImageRenditionFragment != other.productImageRenditionFragment) return false
            return true
        }

        /**
         * The fragment here is non-null, so it is hashed directly, with no 0 fallback.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + productImageRenditionFragment.hashCode()
            return result
        }
    }

    /**
     * The medium rendition wrapper, with the same structure and equality rules as Large.
     */
    data class Medium(
        val __typename: String,
        val productImageRenditionFragment: ProductImageRenditionFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Medium) return false
            if (__typename != other.__typename) return false
            if (productImageRenditionFragment != other.productImageRenditionFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + productImageRenditionFragment.hashCode()
            return result
        }
    }

    /**
     * The small rendition wrapper, with the same structure and equality rules as Large.
     */
    data class Small(
        val __typename: String,
        val productImageRenditionFragment: ProductImageRenditionFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Small) return false
            if (__typename != other.__typename) return false
            if (productImageRenditionFragment != other.productImageRenditionFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + productImageRenditionFragment.hashCode()
            return result
        }
    }
}
