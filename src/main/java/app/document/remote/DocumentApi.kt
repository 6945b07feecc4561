package app.document.remote

import calls.Call
import requests.GetRequest
import com.apollographql.apollo3.api.Query
import okhttp3.ResponseBody

/**
 * The raw ResponseBody is returned, so callers parse the document themselves.
 */
interface DocumentApi {
    /**
     * documentName is sent as a query parameter.
     */
    @GetRequest("cms/v3/document")
    fun fetchDocument(@Query("documentName") documentName: String): Call<ResponseBody>
}
