/*
 * Converts a LoyaltyProgram from LoyaltyProgramQuery to and from JSON. Scalars are read inline,
 * and the two enums go through their own safeValueOf and rawValue. Nested objects and the product
 * list are delegated to other adapters. Fields are gathered into nullable locals in any key order
 * and checked only when the LoyaltyProgram is built.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Content
import app.graphql3.LoyaltyProgramQuery.LoyaltyProgram
import app.graphql3.LoyaltyProgramQuery.Product as PointsProduct
import app.graphql3.LoyaltyProgramQuery.RedeemPeriod
import app.graphql3.LoyaltyProgramQuery.SavingPeriod
import app.model4.LoyaltyProgramState
import app.model4.LoyaltyProgramType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SavingCampaignAdapter : Adapter<LoyaltyProgram> {
  /**
   * There are eight names, and each index matches a when branch below, so the list and the
   * branches must change together.
   */
  val FIELD_NAMES = listOf<String>("id", "name", "type", "savingPeriod", "redeemPeriod", "status", "content", "products")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgram {
    var __id : Int? = null
    var __name : String? = null
    var __type : LoyaltyProgramType? = null
    var __savingPeriod : SavingPeriod? = null
    var __redeemPeriod : RedeemPeriod? = null
    var __status : LoyaltyProgramState? = null
    var __content : Content? = null
    var __products : List<PointsProduct>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
        // Enums bypass any adapter: the raw string is read directly, and !! rejects a JSON null
        // for type before safeValueOf converts it.
        2 -> __type = LoyaltyProgramType.safeValueOf(reader.nextString()!!)
        // obj(true) has the wrapper buffer the whole nested object before TypenameAndInfoAdapter
        // reads it, unlike the obj(false) fields in this adapter.
        3 -> __savingPeriod = TypenameAndInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> __redeemPeriod = TypenameUnionAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> __status = LoyaltyProgramState.safeValueOf(reader.nextString()!!)
        6 -> __content = PageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // products is list().nullable(), so null or absent gives products = null, whereas an empty
        // array gives an empty list.
        7 -> __products = PointsProductAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // id, name, type and status are required and throw NullPointerException if missing; the other
  // four may stay null.
  return LoyaltyProgram(id = __id!!,
        name = __name!!,
        type = __type!!,
        savingPeriod = __savingPeriod,
        redeemPeriod = __redeemPeriod,
        status = __status!!,
        content = __content,
        products = __products, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgram) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("type")
    // Writes the enum's rawValue as a plain string, mirroring the nextString read in fromJson.
    writer.value(value.type.rawValue)
    writer.name("savingPeriod")
    TypenameAndInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.savingPeriod)
    writer.name("redeemPeriod")
    TypenameUnionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.redeemPeriod)
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("content")
    PageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.content)
    writer.name("products")
    PointsProductAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.products)
  }
}
