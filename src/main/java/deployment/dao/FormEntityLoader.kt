/*
 * Runs one of two loads behind a Callable, picked by the constructor that built the instance. The
 * FormDao constructor pairs a DAO with a RoomSQLiteQuery. Its call runs the query, reads only the
 * first row, decodes each JSON column with the converter FormEntityInsertAdapter used to write it,
 * and returns a FormEntity, or null when no row comes back. The other constructor pairs a w7_2
 * with a Context, and its call only passes the Context on through source.b.b. In query mode the
 * query is released when call finishes, so such an instance should be called only once.
 */
package deployment.dao

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.android.gms.internal.ads.w7_2
import com.google.gson.reflect.TypeToken
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import random.GsonHolder
import java.util.concurrent.Callable

/**
 * Fields are typed Any because what they hold depends on mode. call casts them back according to
 * that mode.
 */
class FormEntityLoader : Callable<Any?> {
    // 0: reads the first form entity of the query, 1: delegates to the context based loader
    val mode: Int
    /**
     * Holds the RoomSQLiteQuery in mode 0 and the w7_2 in mode 1.
     */
    val source: Any
    /**
     * Holds the FormDao in mode 0 and the Context in mode 1.
     */
    val input: Any

    constructor(source: w7_2, input: Context) {
        mode = 1
        this.source = source
        this.input = input
    }

    /**
     * Takes its parameters in the opposite order to the other constructor: the DAO first, then the
     * query.
     */
    constructor(input: FormDao, source: RoomSQLiteQuery) {
        mode = 0
        this.input = input
        this.source = source
    }

    /**
     * Returns a FormEntity or null in mode 0, and the result of source.b.b in mode 1. Any mode
     * other than 0 takes the second branch. Exceptions from the query or from JSON decoding
     * propagate to the caller once the finally block has run.
     */
    override fun call(): Any? {
        when (mode) {
            0 -> {
                input as FormDao
                // Runs the query on the DAO's database with no cancellation signal. The false
                // argument tells Room's query helper not to copy the cursor into memory first.
                val cursor = query(input.database, source as RoomSQLiteQuery, false, null)

                var formEntity: FormEntity?
                try {
                    // Column indexes are looked up by name before the cursor moves, so a missing
                    // column throws IllegalArgumentException even when the result has no rows. The
                    // names must match the column list in FormEntityInsertAdapter.
                    val localIdIndex = getColumnIndexOrThrow(cursor, "localID")
                    val blockRulesIndex = getColumnIndexOrThrow(cursor, "blockRules")
                    val blocksIndex = getColumnIndexOrThrow(cursor, "blocks")
                    val cipIndex = getColumnIndexOrThrow(cursor, "cip")
                    val errorsIndex = getColumnIndexOrThrow(cursor, "errors")
                    val hostIndex = getColumnIndexOrThrow(cursor, "host")
                    val layoutIndex = getColumnIndexOrThrow(cursor, "layout")
                    val pageMapIndex = getColumnIndexOrThrow(cursor, "pageMap")
                    val streamPropertiesIndex = getColumnIndexOrThrow(cursor, "streamProperties")
                    val requiredMapIndex = getColumnIndexOrThrow(cursor, "requiredMap")
                    val sendOptionsIndex = getColumnIndexOrThrow(cursor, "sendOptions")
                    val surveyKeyIndex = getColumnIndexOrThrow(cursor, "surveyKey")
                    val textIndex = getColumnIndexOrThrow(cursor, "text")
                    val themeIndex = getColumnIndexOrThrow(cursor, "theme")
                    val themeCustomIndex = getColumnIndexOrThrow(cursor, "themeCustom")
                    val dateTimeFormAddedIndex = getColumnIndexOrThrow(cursor, "dateTimeFormAdded")
                    // Reads only the first row and ignores any further rows. An empty result
                    // leaves formEntity null.
                    if (cursor.moveToFirst()) {
                        // Every column is checked with isNull before getString, so SQL NULL
                        // becomes a Kotlin null.
                        val localId: String?
                        if (cursor.isNull(localIdIndex)) {
                            localId = null
                        } else {
                            localId = cursor.getString(localIdIndex)
                        }

                        val blockRulesJson: String?
                        if (cursor.isNull(blockRulesIndex)) {
                            blockRulesJson = null
                        } else {
                            blockRulesJson = cursor.getString(blockRulesIndex)
                        }

                        // blockRules, blocks, pageMap and requiredMap go through the DAO's
                        // jsonUtils, the same converter the insert adapter encodes them with. What
                        // comes back for a null input depends on jsonUtils.
                        val blockRules = input.jsonUtils.fromJson(blockRulesJson)
                        val blocksJson: String?
                        if (cursor.isNull(blocksIndex)) {
                            blocksJson = null
                        } else {
                            blocksJson = cursor.getString(blocksIndex)
                        }

                        val blocks = input.jsonUtils.fromJson(blocksJson)
                        val cip: String?
                        if (cursor.isNull(cipIndex)) {
                            cip = null
                        } else {
                            cip = cursor.getString(cipIndex)
                        }

                        val errorsJson: String?
                        if (cursor.isNull(errorsIndex)) {
                            errorsJson = null
                        } else {
                            errorsJson = cursor.getString(errorsIndex)
                        }

                        // The anonymous TypeToken subclass keeps the generic list type at runtime,
                        // so Gson can decode the JSON array into a list instead of a raw type.
                        // When errorsJson is null, Gson.fromJson returns null.
                        val errorsType = object : TypeToken<ArrayList<Any?>?>() {}.type
                        val gson = GsonHolder.gson
                        val errors = gson.fromJson<List<Any>>(errorsJson, errorsType)
                        val host: String?
                        if (cursor.isNull(hostIndex)) {
                            host = null
                        } else {
                            host = cursor.getString(hostIndex)
                        }

                        val layoutJson: String?
                        if (cursor.isNull(layoutIndex)) {
                            layoutJson = null
                        } else {
                            layoutJson = cursor.getString(layoutIndex)
                        }

                        // Decodes layout as a list of Ints, so stored text [2,1] becomes the list
                        // 2, 1. An element that is not a whole number makes Gson throw, and that
                        // exception escapes call after cleanup.
                        val layoutType = object : TypeToken<ArrayList<Int?>?>() {}.type
                        val layout = gson.fromJson<List<Int>>(layoutJson, layoutType)
                        val pageMapJson: String?
                        if (cursor.isNull(pageMapIndex)) {
                            pageMapJson = null
                        } else {
                            pageMapJson = cursor.getString(pageMapIndex)
                        }

                        val pageMap = input.jsonUtils.fromJson(pageMapJson)
                        val streamPropertiesJson: String?
                        if (cursor.isNull(streamPropertiesIndex)) {
                            streamPropertiesJson = null
                        } else {
                            streamPropertiesJson = cursor.getString(streamPropertiesIndex)
                        }

                        // streamProperties and sendOptions are decoded by class. A null column
                        // passes null to Gson, which returns null.
                        val streamProperties = gson.fromJson(streamPropertiesJson, StreamProperties::class.java)
                        val requiredMapJson: String?
                        if (cursor.isNull(requiredMapIndex)) {
                            requiredMapJson = null
                        } else {
                            requiredMapJson = cursor.getString(requiredMapIndex)
                        }

                        val requiredMap = input.jsonUtils.fromJson(requiredMapJson)
                        val sendOptionsJson: String?
                        if (cursor.isNull(sendOptionsIndex)) {
                            sendOptionsJson = null
                        } else {
                            sendOptionsJson = cursor.getString(sendOptionsIndex)
                        }

                        val sendOptions = gson.fromJson(sendOptionsJson, SendOptions::class.java)
                        val surveyKey: String?
                        if (cursor.isNull(surveyKeyIndex)) {
                            surveyKey = null
                        } else {
                            surveyKey = cursor.getString(surveyKeyIndex)
                        }

                        val text: String?
                        if (cursor.isNull(textIndex)) {
                            text = null
                        } else {
                            text = cursor.getString(textIndex)
                        }

                        val theme: String?
                        if (cursor.isNull(themeIndex)) {
                            theme = null
                        } else {
                            theme = cursor.getString(themeIndex)
                        }

                        val themeCustomJson: String?
                        if (cursor.isNull(themeCustomIndex)) {
                            themeCustomJson = null
                        } else {
                            themeCustomJson = cursor.getString(themeCustomIndex)
                        }

                        // A null themeCustom column skips Gson entirely and yields null.
                        val themeCustom = if (themeCustomJson == null) null else gson.fromJson(themeCustomJson, ThemeCustom::class.java)
                        val dateTimeFormAdded: String?
                        if (cursor.isNull(dateTimeFormAddedIndex)) {
                            dateTimeFormAdded = null
                        } else {
                            dateTimeFormAdded = cursor.getString(dateTimeFormAddedIndex)
                        }

                        // The !! on localId and dateTimeFormAdded throws NullPointerException when
                        // either column is NULL. A row stored with either field null therefore
                        // makes call fail instead of returning an entity.
                        formEntity = FormEntity(localId!!, blockRules, blocks, cip, errors, host, layout, pageMap, streamProperties, requiredMap, sendOptions, surveyKey, text, theme, themeCustom, dateTimeFormAdded!!)
                    } else {
                        formEntity = null
                    }
                } finally {
                    // Closes the cursor and releases the query even when decoding throws. release
                    // hands the query back to Room's shared pool, so source must not be used again
                    // after this.
                    cursor.close()
                    (source as RoomSQLiteQuery).release()
                }

                return formEntity
            }
            else ->
              return (source as w7_2).b.b(input as Context)
        }
    }
}
