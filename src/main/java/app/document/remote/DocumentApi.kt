/*
 * Retrofit endpoint that fetches a CMS document by name as an unparsed response body.
 */
package app.document.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import okhttp3.ResponseBody

interface DocumentApi {
    @GET("cms/v3/document")
    fun fetchDocument(@Query("documentName") documentName: String): Call<ResponseBody>
}
