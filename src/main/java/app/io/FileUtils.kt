package app.io

import java.io.File

object FileUtils {

    /** Copies [source] to [target]; an existing target is kept and fails the copy unless [overwrite]. */
    @JvmStatic
    fun copy(source: File, target: File, overwrite: Boolean) {
        source.copyTo(target, overwrite)
    }
}
