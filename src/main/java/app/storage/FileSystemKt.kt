/*
 * Adapts java.io.File arguments to okio paths for deleting, existence checks, moves and opening
 * sinks.
 */
package app.storage

import java.io.File
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Sink

fun FileSystem.delete(file: File) = delete(file.toOkioPath())
fun FileSystem.exists(file: File) = exists(file.toOkioPath())
fun FileSystem.rename(from: File, to: File) = atomicMove(from.toOkioPath(), to.toOkioPath())

fun FileSystem.openFileSink(file: File): Sink {
    // A missing file is created, along with its parent directories, before the sink is opened.
    if (!file.exists()) {
        file.parentFile.mkdirs()
        file.createNewFile()
    }
    return sink(file.toOkioPath())
}
