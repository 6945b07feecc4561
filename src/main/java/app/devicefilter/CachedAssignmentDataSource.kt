/*
 * Keeps one AssignmentModel as JSON text in a single file through FilePersister. read returns null
 * when the file can't be read or its text fails to decode, and deletes the file in the decode
 * case. setCached writes the encoded model, or deletes the file for null.
 */
package app.devicefilter

import app.persistence.FilePersister
import arrow.core.Either
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger2
import nl.ah.appie.data.model.AssignmentModel
import java.io.File

class CachedAssignmentDataSource(file: File, val json: Json) {
    private val filePersister: FilePersister = FilePersister(file)

    suspend fun read(): AssignmentModel? {
        val maybeJson = filePersister.read()

        // Right carries the file's text; Left carries the read failure, which is only logged at
        // debug level.
        val maybeAssignmentModel = when (maybeJson) {
            is Either.Right -> {
                Logger2.broadcaster.info("Loaded cached AssignmentModel")

                val json = maybeJson.value

                val decoded = try {
                    // Only SerializationException is caught here; any other exception thrown while
                    // decoding propagates to the caller.
                    this.json.decodeFromString(AssignmentModel.serializer(), json)
                } catch (e: SerializationException) {
                    Logger2.broadcaster.warnWithThrowable(e, "Failed to parse full cached AssignmentModel")
                    null
                }

                if (decoded == null) {
                    Logger2.broadcaster.errorThrowable(Exception("Failed to parse any form of cached AssignmentModel, going to delete it"))

                    // Deleting keeps later reads from hitting the same unparsable text; a new
                    // model is stored again only through setCached.
                    filePersister.delete()

                    return null
                } else {
                    return decoded
                }
            }

            is Either.Left -> {
                Logger2.broadcaster.debug("Failed to load AssignmentModel: ${maybeJson.value}")
                return null
            }
        }

        return maybeAssignmentModel
    }

    /**
     * Writes the model to the file, or deletes the file when there is none.
     */
    suspend fun setCached(assignmentModel: AssignmentModel?) {
        if (assignmentModel == null) filePersister.delete()
        else filePersister.write(json.encodeToString(AssignmentModel.serializer(), assignmentModel))
    }
}
