package app.receipt2

import EQ.P_2
import GQ.b_2
import GQ.f_2
import GQ.s_2
import nl.ah.appie.dto.receipt.ReceiptDetail
import nl.ah.appie.dto.receipt.ReceiptListItem

/**
 * Retrofit-style service; each suspend call throws or returns the parsed body, deleteReceipt wraps
 * the response in P_2.
 */
interface ReceiptApi {
  @f_2("v1/receipts")
  public suspend fun getReceipts(): List<ReceiptListItem>;

  @b_2("v1/receipts/{id}")
  public suspend fun deleteReceipt(@s_2("id") id: String): P_2<Unit>;

  @f_2("v2/receipts/{id}")
  public suspend fun getReceiptDetail(@s_2("id") id: String): ReceiptDetail;


}
