package json

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import id.r_2
import com.google.gson.reflect.TypeToken
import random.GsonHolder

object JsonUtils {

    fun toJson(obj: r_2?): String? {
        if (obj == null)
            return null

        val gson = GsonHolder.gson

        return gson.toJson(obj)
    }

    /**
     * A null string, an empty string and the literal "null" all give null without reaching Gson.
     */
    fun fromJson(json: String?): r_2? {
        if (json == null)
            return null

        if (json.isEmpty())
            return null

        if (json == "null")
            return null

        val gson = GsonHolder.gson

        return gson.fromJson(json, r_2::class.java)
    }

    /**
     * The type is built once with an anonymous TypeToken, so parsing keeps the TargetModel element
     * type instead of erasing it.
     */
    private val type = object : TypeToken<ArrayList<TargetModel>>() {}.type

    /**
     * Unlike fromJson, this passes the input straight to Gson with no checks for null or empty
     * text.
     */
    fun parseTargetModels(data: String): List<TargetModel>? {
        val gson = GsonHolder.gson

        return gson.fromJson(data, type)
    }
}
