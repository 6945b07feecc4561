/*
 * Decodes the connected debit cards query's data and encodes it back. The data is a single
 * required list of cards, and each card goes through CardAdapter4, wrapped as an unbuffered object
 * inside a list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.ConnectedDebitCardsQuery

/**
 * Reads and writes ConnectedDebitCardsQuery's data: its required paymentsGetDCTCards, through CardAdapter4.
 */
object PaymentsCardsAdapter : Adapter<ConnectedDebitCardsQuery.Data> {
  /**
   * selectName returns 0 for paymentsGetDCTCards, and any other result ends the reading loop.
   */
  val RESPONSE_NAMES = listOf("paymentsGetDCTCards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectedDebitCardsQuery.Data {
    var paymentsGetDCTCards: List<ConnectedDebitCardsQuery.PaymentsGetDCTCard>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentsGetDCTCards = CardAdapter4.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If paymentsGetDCTCards never appeared, !! throws NullPointerException.
    return ConnectedDebitCardsQuery.Data(paymentsGetDCTCards = paymentsGetDCTCards!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectedDebitCardsQuery.Data) {
    writer.name("paymentsGetDCTCards")
    // This uses the same CardAdapter4.obj(false).list() chain as fromJson, so output written here
    // reads back the same way.
    CardAdapter4.obj(false).list().toJson(writer, customScalarAdapters, value.paymentsGetDCTCards)
  }
}
