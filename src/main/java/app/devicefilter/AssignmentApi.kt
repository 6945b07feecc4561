/*
 * Declares two Retrofit calls on the same path, both sending the SSOC header, a request tag and a
 * timestamp query and decoding an AssignmentModel; postAssignments also sends Visits as the body,
 * getAssignments sends no body.
 */
package app.devicefilter

import auth.Placeholder
import nl.ah.appie.data.model.AssignmentModel
import nl.ah.appie.data.model.Visits
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

public interface AssignmentApi {
  @POST("__ssobj/api?format=array")
  public suspend fun postAssignments(@Header("SSOC") ssocCookie: String?,
      @Body visits: Visits, @Tag requestTag: Placeholder, @Query("timestamp") timestamp: String):
      AssignmentModel

  @GET("__ssobj/api?format=array")
  public suspend fun getAssignments(
    @Header("SSOC") ssocCookie: String?,
    @Tag requestTag: Placeholder,
    @Query("timestamp") timestamp: String
  ): AssignmentModel

  public companion object
}
