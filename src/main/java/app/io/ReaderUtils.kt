/*
 * Reads a Reader to its end in 8192-character chunks and returns the text, leaving the reader
 * open.
 */
package app.io

import java.io.Reader
import java.io.StringWriter

object ReaderUtils {
    fun readText(reader: Reader): String {
        val sw = StringWriter()
        val buf = CharArray(8192)
        var count = reader.read(buf)
        while (count >= 0) {
            sw.write(buf, 0, count)
            count = reader.read(buf)
        }
        return sw.toString()
    }

}
