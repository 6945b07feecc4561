package app.receipt2

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import nl.ah.appie.dto.receipt.ReceiptDetail
import nl.ah.appie.dto.receipt.ReceiptListItem

/**
 * Retrofit-style service; each suspend call throws or returns the parsed body, deleteReceipt wraps
 * the response in Response.
 */
interface ReceiptApi {
  @GET("v1/receipts")
  public suspend fun getReceipts(): List<ReceiptListItem>;

  @DELETE("v1/receipts/{id}")
  public suspend fun deleteReceipt(@Path("id") id: String): Response<Unit>;

  @GET("v2/receipts/{id}")
  public suspend fun getReceiptDetail(@Path("id") id: String): ReceiptDetail;


}
