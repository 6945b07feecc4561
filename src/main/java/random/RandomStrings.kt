/*
 * Makes random strings of uppercase letters and digits, choosing the method by API level.
 */
package random

import android.os.Build
import com.google.gson.Gson
import java.util.Random
import kotlin.streams.asSequence

object RandomStrings {

    /**
     * Provide generation of strings
     */
    fun randomAlphanumeric(length: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val linearStrings = Random()
        // Each of the length draws picks an index from 0 to 35 in the 36-character alphabet, so
        // characters may repeat.
        linearStrings.ints(length.toLong(), 0, 36)
                .asSequence()
                .map("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"::get)
                .joinToString("")

    } else {
        (('A'..'Z') + ('0'..'9'))
                .shuffled()
                .subList(0, length)
                .joinToString("")
    }


    private val gson = Gson()

    private var charsSource = ""

}
