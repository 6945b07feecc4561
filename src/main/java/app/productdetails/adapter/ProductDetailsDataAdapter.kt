/*
 * Converts ProductDetailsQuery's response between JSON and Kotlin data, with one nested adapter
 * per object level. The data holds the product. The product holds its id, an optional image-pack
 * list and an optional virtual-bundle list, and each image pack holds an angle and up to three
 * renditions. Readers walk each object with selectName against their level's RESPONSE_NAMES and
 * stop at the first index that none of their branches handles. Writers emit the same names in the
 * same order. The rendition and bundle adapters read __typename first, then rewind to hand the
 * same object to a fragment adapter.
 */
package app.productdetails.adapter

import app.catalog.ProductFragmentAdapter
import app.catalog.ProductImageRenditionAdapter
import app.catalog.FenvoLorProductFragment
import app.model4.ProductImageAngle
import app.productdetails.ProductDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.variable

/**
 * Reads and writes ProductDetailsQuery's data: the product's id, its image pack (three renditions
 * per angle) and its virtual bundles, whose FenvoLorProductFragment is read only when the query's
 * fenvoLorProductsEnabled variable is true.
 */
object ProductDetailsDataAdapter : Adapter<ProductDetailsQuery.Data> {
  /**
   * The position of each name is the index selectName answers, so this order must match the when
   * branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Data {
    var _product: ProductDetailsQuery.Product? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _product = ProductAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "product" leaves _product null, and !! then throws NullPointerException.
    return ProductDetailsQuery.Data(product = _product!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsQuery.Data) {
    // The object braces come from the obj() wrapper around each adapter, so toJson writes only
    // name-value pairs.
    writer.name("product")
    ProductAdapter.obj().toJson(writer, customScalarAdapters, value.product)
  }

  private object ProductAdapter : Adapter<ProductDetailsQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf("id", "imagePack", "virtualBundles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Product {
      var _id: Int? = null
      var _imagePack: List<ProductDetailsQuery.ImagePack>? = null
      var _virtualBundles: List<ProductDetailsQuery.FenvoLor>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          // Either list may be null as a whole through nullable(), but each element inside is a
          // required object.
          1 -> _imagePack = ImagePackAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each bundle object, which FenvoLorAdapter's rewind relies on.
          2 -> _virtualBundles = FenvoLorAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required at this level; a missing id throws at !!.
      return ProductDetailsQuery.Product(id = _id!!, imagePack = _imagePack, virtualBundles = _virtualBundles)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsQuery.Product) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imagePack")
      ImagePackAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
      writer.name("virtualBundles")
      FenvoLorAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.virtualBundles)
    }
  }

  private object ImagePackAdapter : Adapter<ProductDetailsQuery.ImagePack> {
    val RESPONSE_NAMES: List<String> = listOf("angle", "large", "medium", "small")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.ImagePack {
      var _angle: ProductImageAngle? = null
      var _large: ProductDetailsQuery.Large? = null
      var _medium: ProductDetailsQuery.Medium? = null
      var _small: ProductDetailsQuery.Small? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The angle is read as a raw string and passed to ProductImageAngle.safeValueOf; a null
          // string throws at !!.
          0 -> _angle = ProductImageAngle.safeValueOf(reader.nextString()!!)
          // Every size goes through RenditionAdapter, and its (__typename, fragment) pair is then
          // wrapped in the size's own class. A null size stays null.
          1 -> _large = RenditionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            ?.let { ProductDetailsQuery.Large(it.first, it.second) }
          2 -> _medium = RenditionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            ?.let { ProductDetailsQuery.Medium(it.first, it.second) }
          3 -> _small = RenditionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            ?.let { ProductDetailsQuery.Small(it.first, it.second) }
          else -> break
        }
      }
      // The angle is required; the three sizes may each be absent.
      return ProductDetailsQuery.ImagePack(angle = _angle!!, large = _large, medium = _medium, small = _small)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsQuery.ImagePack) {
      writer.name("angle")
      writer.value(value.angle.rawValue)
      writer.name("large")
      // Each size class is split back into the pair RenditionAdapter writes.
      RenditionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.large?.let { it.__typename to it.productImageRenditionFragment })
      writer.name("medium")
      RenditionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.medium?.let { it.__typename to it.productImageRenditionFragment })
      writer.name("small")
      RenditionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.small?.let { it.__typename to it.productImageRenditionFragment })
    }
  }

  /**
   * One size of an image pack: its __typename and, from the same object, the rendition fragment.
   */
  private object RenditionAdapter : Adapter<Pair<String, app.catalog.ProductImageRenditionFragment>> {
    /**
     * Only __typename is named here; the rendition fields are left to the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, app.catalog.ProductImageRenditionFragment> {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind returns to the start of the buffered object, so ProductImageRenditionAdapter reads
      // the same object from its beginning.
      reader.rewind()
      return __typename!! to ProductImageRenditionAdapter.fromJson(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, app.catalog.ProductImageRenditionFragment>) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.first)
      // The fragment's fields go into the same object right after __typename, mirroring how the
      // shared object is read.
      ProductImageRenditionAdapter.toJson(writer, customScalarAdapters, value.second)
    }
  }

  private object FenvoLorAdapter : Adapter<ProductDetailsQuery.FenvoLor> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.FenvoLor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment stays null unless the condition below holds.
      var _fenvoLorProductFragment: FenvoLorProductFragment? = null
      // The adapter context names the variables that are false, so @include(if:) reads "not false".
      if (not(variable("fenvoLorProductsEnabled")).evaluate(customScalarAdapters.adapterContext.variables(), __typename)) {
        // Rewinding lets ProductFragmentAdapter read the bundle object again from its start.
        reader.rewind()
        _fenvoLorProductFragment = ProductFragmentAdapter.fromJson(reader, customScalarAdapters)
      }
      // __typename is required, so a bundle without it throws at !!.
      return ProductDetailsQuery.FenvoLor(__typename = __typename!!, fenvoLorProductFragment = _fenvoLorProductFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsQuery.FenvoLor) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A bundle without a fragment is written as __typename alone.
      if (value.fenvoLorProductFragment != null) {
        ProductFragmentAdapter.toJson(writer, customScalarAdapters, value.fenvoLorProductFragment)
      }
    }
  }
}
