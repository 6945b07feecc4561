/*
 * Reads, writes and deletes one text file, running each disk call on the IO dispatcher so callers
 * suspend instead of blocking a thread. Only reading reports failure as a value: a missing file
 * and a failed read become distinct errors. Writing lets exceptions propagate to the caller, and
 * deletion only logs its outcome.
 */
package app.persistence

import logging.Logger
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilePersister(private val file: File) {
    enum class FileError {
        FileDoesNotExist,
        IoFailure,
    }

    suspend fun read(): Either<FileError, String> = withContext(Dispatchers.IO) {
        // Checked before reading so that a missing file is returned as FileDoesNotExist without
        // logging an error.
        if (!file.exists()) {
            return@withContext Either.Left(FileError.FileDoesNotExist)
        }
        try {
            val data = file.readText()
            Either.Right(data)
        } catch (e: Throwable) {
            // Fatal throwables, including coroutine cancellation, are rethrown here; only
            // non-fatal ones are logged and mapped to IoFailure.
            e.nonFatalOrThrow()
            Logger.error(e, "Failed to read file `${file.name}` from disk")
            Either.Left(FileError.IoFailure)
        }
    }

    suspend fun write(data: String) {
        withContext(Dispatchers.IO) {
            file.writeText(data)
        }
    }

    suspend fun delete() {
        withContext(Dispatchers.IO) {
            if (!file.exists()) {
                Logger.info("Ignoring deletion request for file '${file.name}' that doesn't exist")
                return@withContext
            }
            // File.delete reports failure by returning false rather than throwing, so the error is
            // logged with a constructed exception.
            if (file.delete()) {
                Logger.info("Deleted `${file.name}` from disk")
            } else {
                Logger.error(Exception("Failed to delete `${file.name}` from disk"))
            }
        }
    }
}
