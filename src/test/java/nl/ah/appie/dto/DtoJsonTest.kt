/*
 * Checks how the REST models read and write JSON with the Gson set-up Retrofit uses, plus
 * kotlinx.serialization for the list update requests. A Retrofit instance is built per call over
 * an OkHttp interceptor that records each request and answers with a canned 200 JSON body. Tests
 * can therefore check both the request an API interface produced and the parsed response without a
 * network. Other tests call the Gson instance directly for enum wire names, absent-field defaults
 * and date-time parsing.
 */
package nl.ah.appie.dto

import analytics6.ZspEventApi
import app.dates.amsterdamZone
import app.recipe.api.CustomLaneApi
import app.time2.EnumTypeAdapterFactory
import app.time2.LocalDateAdapter
import app.time2.ZonedDateTimeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import nl.ah.appie.dto.analytics.ZspEventV2
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.ServiceResult
import nl.ah.appie.dto.customercare.Channel
import nl.ah.appie.dto.lansaza.ItemList
import nl.ah.appie.dto.lansaza.NoteUpdateListItem
import nl.ah.appie.dto.lansaza.ProductUpdateListItem
import nl.ah.appie.dto.lansaza.UpdateListItem
import nl.ah.appie.dto.lansaza.UpdateListsRequest
import nl.ah.appie.dto.member.Member
import nl.ah.appie.dto.member.MembershipBody
import nl.ah.appie.dto.productdetail.ProductDetail
import nl.ah.appie.dto.recipe.RecipeSummary
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST models read and written as JSON the way the app's Retrofit set-up does it: Gson with the
 * app's enum fallback factory and java.time adapters, behind GsonConverterFactory.
 */
class DtoJsonTest {

    /**
     * The enum fallback is a factory, so it covers every enum type; both java.time adapters are
     * wrapped in nullSafe, so a JSON null becomes a Kotlin null without reaching the adapter.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter().nullSafe())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter().nullSafe())
        .create()

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list and
     * requests.single() means exactly one call was made.
     */
    private val requests = mutableListOf<Request>()

    private fun retrofit(responseJson: String): Retrofit {
        // The interceptor never calls chain.proceed, so no connection is opened; it builds the
        // response itself, with the request, protocol, code and message that Response.Builder
        // needs.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(responseJson.toResponseBody("application/json".toMediaType())).build()
        }.build()
        return Retrofit.Builder().baseUrl("https://api.test/").client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    @Test
    fun recipeLanesResponseParsesThroughTheLaneApi() = runBlocking {
        // The second recipe carries only an id, which shows how every other field falls back.
        val api = retrofit(
            """[{"id":"l1","name":"Quick","recipes":[
                 {"id":7,"title":"Soup","cookTime":15,"nutriScore":"B",
                  "recipeImage":[{"url":"https://img.test/7.jpg","width":320,"height":200}]},
                 {"id":8}]}]"""
        ).create(CustomLaneApi::class.java)

        val lanes = api.getCustomLanes("cooking")

        // The argument given to getCustomLanes ends up as the arrangement query parameter on the
        // lanes path below the base URL.
        assertEquals("https://api.test/recipes/v2/custom-lanes?arrangement=cooking", requests.single().url.toString())
        val (soup, bare) = lanes.single().recipes
        assertEquals("Quick", lanes.single().name)
        assertEquals(RecipeSummary.NutriScore.B, soup.nutriScore)
        assertEquals("https://img.test/7.jpg", soup.recipeImage!!.single().url)
        assertEquals(320, soup.recipeImage!!.single().width)
        // Equality with RecipeSummary(8) means the fields missing from the JSON came out equal to
        // the constructor's defaults.
        assertEquals(RecipeSummary(8), bare)
    }

    @Test
    fun zspEventIsPostedAsItsJsonBody() = runBlocking {
        val api = retrofit("").create(ZspEventApi::class.java)
        val event = ZspEventV2("a1", "melk", "wi123", 3, 0, 1, 1, "app", "c9", "2024-05-01T10:00:00", null, "search")

        assertTrue(api.postEvent(event).isSuccessful)

        // The request body is written into an okio Buffer and read back as UTF-8 to get the JSON
        // that Gson produced.
        val body = Buffer().also { requests.single().body!!.writeTo(it) }.readUtf8()
        val json = JsonParser.parseString(body).asJsonObject
        assertEquals("POST", requests.single().method)
        assertEquals("melk", json["keyword"].asString)
        assertEquals(3, json["position"].asInt)
        assertEquals("search", json["productListName"].asString)
        // An absent device is left out of the body, not sent as null.
        assertTrue(!json.has("device"))
    }

    @Test
    fun enumsReadTheirWireNamesAndFallBackToUnsupported() {
        assertEquals(Redirect.ACCEPT_TERMS, gson.fromJson("\"acceptTerms\"", Redirect::class.java))
        // Writing applies the same mapping in reverse, so the constant is written as its wire name
        // rather than its Kotlin name.
        assertEquals("\"seldeNex\"", gson.toJson(Redirect.BONUS_CARD))
        assertEquals(Message.Level.ALERT, gson.fromJson("""{"level":"alert"}""", Message::class.java).level)
        assertEquals(
            nl.ah.appie.dto.belbetor.PaymentStatusResult.Status.READYTOPAY,
            gson.fromJson("""{"status":"readytopay"}""", nl.ah.appie.dto.belbetor.PaymentStatusResult::class.java).status
        )
        assertEquals(
            nl.ah.appie.dto.velvetia.PaymentStatusResult.Status.NOTPAID,
            gson.fromJson("""{"status":"notpaid"}""", nl.ah.appie.dto.velvetia.PaymentStatusResult::class.java).status
        )

        val service = gson.fromJson(
            """{"storeFormat":"Albert Heijn To Go","storeType":"Beta","memberType":null}""",
            ServiceResult::class.java
        )
        assertEquals(ServiceResult.StoreFormat.ALBERT_HEIJN_TO_GO, service.storeFormat)
        // Wire names match case-sensitively; anything unknown becomes the first constant.
        assertEquals(ServiceResult.StoreType.UNSUPPORTED, service.storeType)
        // An explicit JSON null stays null rather than falling back to a constant.
        assertNull(service.memberType)

        // The anonymous TypeToken subclass keeps the generic element type that List::class.java
        // alone would lose.
        val platforms: List<Channel.VisibleOnPlatforms> = gson.fromJson(
            """["AH_APP","SMART_TV"]""", object : TypeToken<List<Channel.VisibleOnPlatforms>>() {}.type
        )
        assertEquals(listOf(Channel.VisibleOnPlatforms.AH_APP, Channel.VisibleOnPlatforms.UNSUPPORTED), platforms)
    }

    @Test
    fun absentFieldsTakeTheDeclaredDefaults() {
        // An empty object leaves every field absent, so each assertion here reads the value the
        // model declares for that field.
        assertEquals(MembershipBody.Membership.MEMBER, gson.fromJson("{}", MembershipBody::class.java).membership)
        assertEquals(Message(null, "", Message.Level.ERROR, ""), gson.fromJson("{}", Message::class.java))

        val service = gson.fromJson("{}", ServiceResult::class.java)
        assertEquals(ServiceResult.StoreFormat.ALBERT_HEIJN, service.storeFormat)
        assertEquals(false, service.allowHsDtLog)
        assertNull(service.allowAnalytics)

        // A nested object missing from the JSON is still non-null: productCard comes back with an
        // empty title and an empty discount label list.
        val detail = gson.fromJson("""{"hqId":42}""", ProductDetail::class.java)
        assertEquals(42L, detail.hqId)
        assertEquals("", detail.productCard.title)
        assertEquals(emptyList<Any>(), detail.productCard.discountLabels)

        val member = gson.fromJson(
            """{"webshopDiscountEnabled":true,"bonusServicesEnabled":false,"memberType":"B2B","dateOfBirth":"1990-02-03"}""",
            Member::class.java
        )
        // The wire name B2B maps to the constant B2_B, and dateOfBirth goes through
        // LocalDateAdapter as an ISO date.
        assertEquals(Member.MemberType.B2_B, member.memberType)
        assertEquals(LocalDate.of(1990, 2, 3), member.dateOfBirth)
        assertNull(member.loyaltyCards)
    }

    @Test
    fun aDateTimeWithoutAnOffsetIsReadAsAmsterdamTime() {
        // A time of 10:30 with no offset gets amsterdamZone attached and keeps its wall-clock time
        // rather than being converted.
        assertEquals(
            ZonedDateTime.of(2024, 1, 15, 10, 30, 0, 0, amsterdamZone),
            gson.fromJson("\"2024-01-15T10:30:00\"", ZonedDateTime::class.java)
        )
    }

    @Test
    fun listUpdatesEncodeTheirSubtypeAndRejectMissingFields() {
        // A note and a product item share one list, so the encoded JSON has to tell their subtypes
        // apart.
        val request = UpdateListsRequest<UpdateListItem>(
            12L, "SHOPPINGLIST",
            listOf(ItemList(listOf(NoteUpdateListItem("bread", false, 2), ProductUpdateListItem(99L, true, 1))))
        )
        // Encoding goes through the UpdateListItem base serializer, so each item is written with a
        // type field naming its class, and decoding the same string must give back an equal
        // request.
        val json = Json.encodeToString(UpdateListsRequest.serializer(UpdateListItem.serializer()), request)

        assertTrue(json, json.contains("\"type\":\"nl.ah.appie.dto.lansaza.NoteUpdateListItem\""))
        assertEquals(request, Json.decodeFromString(UpdateListsRequest.serializer(UpdateListItem.serializer()), json))
        // The note's JSON lacks its description, so decoding must throw SerializationException; if
        // it returns instead, the next line fails the test.
        try {
            Json.decodeFromString(NoteUpdateListItem.serializer(), """{"crossedOff":false,"quantity":1}""")
            throw AssertionError("a note without its description was accepted")
        } catch (expected: SerializationException) {
        }
    }
}
