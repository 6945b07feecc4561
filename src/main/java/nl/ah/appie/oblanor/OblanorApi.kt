/*
 * Declares a Retrofit service with four suspend GET calls, each deserialized by Gson into a
 * DeploymentResponse, together with the types that response nests. The URLs come in plain and
 * "compact/" variants, and the serverside variants add event and extra-data path segments after
 * the key. Each response holds a list of Deployment rules with optional date and clock rules, OS
 * targets and a Parcelable Stream carrying a title and theme.
 */
package nl.ah.appie.oblanor

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import nl.ah.appie.oblanor.gson.NullWhenJsonArrayTypeAdapter
import retrofit2.http.GET
import retrofit2.http.Path

@Keep
interface OblanorApi {

  @GET("serverside/{key}/{event}/{extraData}")
  suspend fun getServerSideData(
    @Path("key") key: String,
    @Path("event") eventKey: String,
    @Path("extraData") serverSideData: String,
  ): DeploymentResponse

  /**
   * Takes the same three segments as getServerSideData under a "compact/" prefix and deserializes
   * into the same DeploymentResponse type.
   */
  @GET("serverside/compact/{key}/{event}/{extraData}")
  suspend fun getServerSideDataCompact(
    @Path("key") key: String,
    @Path("event") eventKey: String,
    @Path("extraData") serverSideData: String,
  ): DeploymentResponse

  /**
   * The key alone forms the path, resolved against the service's base URL.
   */
  @GET("{key}")
  suspend fun getData(
    @Path("key") key: String,
  ): DeploymentResponse


  @GET("compact/{key}")
  suspend fun getDataCompact(
    @Path("key") key: String,
  ): DeploymentResponse

  /**
   * The JSON "server_side" flag maps to checkServerSide, and "deployment" maps to the deployments
   * list.
   */
  @Keep
  data class DeploymentResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("server_side") val checkServerSide: Boolean,
    @SerializedName("deployment") val deployments: List<Deployment>,
  )

  /**
   * Parcelize generates the Parcelable code for Stream and its nested properties and theme, so a
   * Stream can be stored in a Bundle.
   */
  @Keep
  @Parcelize
  data class Stream(
    @SerializedName("properties") val properties: StreamProperties = StreamProperties(),
    @SerializedName("theme") val theme: String? = null,
    @SerializedName("themeCustom") val customTheme: CustomTheme? = null,
  ) : Parcelable

  @Keep
  @Parcelize
  data class StreamProperties(
    @SerializedName("title") val title: String = "",
  ) : Parcelable

  @Keep
  @Parcelize
  data class CustomTheme(
    @SerializedName("headerTextColor") val headerTextColor: String? = null,
    @SerializedName("headerBgColor") val headerBgColor: String? = null,
  ) : Parcelable

  @Keep
  data class Target(
      @SerializedName("os") val operatingSystem: String,
      @SerializedName("version") val versions: List<Int> = emptyList(),
  )

  @Keep
  data class DateRule(
      @SerializedName("date") val date: String,
      @SerializedName("date2") val date2: String?,
      @SerializedName("operator") val operator: String,
  )

  @Keep
  data class TimeRule(
      @SerializedName("time") val time: String,
      @SerializedName("time2") val time2: String?,
      @SerializedName("operator") val operator: String,
  )

  /**
   * The "session" key maps to sessionTimeOut, and "clock" maps to timeRule. The date and clock
   * fields are read through NullWhenJsonArrayTypeAdapter instead of Gson's default mapping.
   */
  @Keep
  data class Deployment(
      @SerializedName("events") val events: List<String>,
      @SerializedName("session") val sessionTimeOut: Int = 30,
      @SerializedName("execute") val execute: Boolean = false,
      @SerializedName("rule_id") val ruleId: String,
      @SerializedName("trigger") val trigger: String,
      @SerializedName("percentage") val percentage: Double? = null,
      @JsonAdapter(NullWhenJsonArrayTypeAdapter::class)
      @SerializedName("date") val dateRequirement: DateRule? = null,
      @JsonAdapter(NullWhenJsonArrayTypeAdapter::class)
      @SerializedName("clock") val timeRule: TimeRule? = null,
      @SerializedName("target") val targets: List<Target> = emptyList(),
      @SerializedName("formKey") val formKey: String,
      @SerializedName("domain") val domain: String,
      @SerializedName("stream") val stream: Stream = Stream(),
  ) {
    /**
     * Because trigger is a plain String, these constants are the values the shown code offers for
     * comparing against it.
     */
    companion object {
      const val TRIGGER_PASSIVE = "passive"
      const val TRIGGER_PROACTIVE = "proactive"
    }
  }
}
