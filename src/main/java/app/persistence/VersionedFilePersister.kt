/*
 * Reads files whose first line is a "Version: " header, separating that version from the payload
 * below it. Reading goes through FilePersister.
 */
package app.persistence

import arrow.core.Either
import arrow.core.raise.either
import java.io.File

class VersionedFilePersister(file: File) {
    val filePersister = FilePersister(file)

    sealed interface VersionedReadResult {
        data object NotVersionedFile : VersionedReadResult
        data class ReadError(val error: FilePersister.FileError) : VersionedReadResult
    }

    data class VersionedData(
        val version: String,
        val data: String,
    )

    /**
     * A missing or unreadable file becomes ReadError, and content without the header becomes
     * NotVersionedFile. For example, "Version: 3\n{...}" yields version "3" and data "{...}".
     */
    suspend fun read(): Either<VersionedReadResult, VersionedData> = either {
        val content = when (val r = filePersister.read()) {
            is Either.Right -> Either.Right(r.value)
            is Either.Left -> Either.Left(VersionedReadResult.ReadError(r.value))
        }.bind()
        // The first line holds the version header, the rest is the payload.
        val firstLine = content.lineSequence().first().trim()
        /**
         * An empty file gives an empty first line, so it is treated as NotVersionedFile.
         */
        if (!firstLine.startsWith("Version: ")) {
            raise(VersionedReadResult.NotVersionedFile)
        }
        /**
         * 9 is the length of "Version: ", so the rest of the trimmed line is the version.
         */
        val version = firstLine.substring(9)
        /**
         * A file with no newline has only the header, so the payload falls back to an empty
         * string.
         */
        val data = content.substringAfter('\n', "").trim()
        VersionedData(version, data)
    }
}
