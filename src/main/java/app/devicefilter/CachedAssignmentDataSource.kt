package app.devicefilter

import app.persistence.FilePersister
import functional.Result2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger2
import nl.ah.appie.data.model.AssignmentModel
import java.io.File

class CachedAssignmentDataSource(file: File, val json: Json) {
    private val filePersister: FilePersister = FilePersister(file)

    /**
     * Returns null when the file can't be loaded or doesn't decode. An undecodable file is
     * deleted, so later reads don't fail on it again.
     */
    suspend fun read(): AssignmentModel? {
        val maybeJson = filePersister.load()

        val maybeAssignmentModel = when (maybeJson) {
            is Result2.Success -> {
                Logger2.broadcaster.info("Loaded cached AssignmentModel")

                val json = maybeJson.value

                // Only SerializationException is caught here; any other exception from decoding
                // reaches the caller.
                val decoded = try {
                    this.json.decodeFromString(AssignmentModel.serializer(), json)
                } catch (e: SerializationException) {
                    Logger2.broadcaster.warn(e, "Failed to parse full cached AssignmentModel")
                    null
                }

                if (decoded == null) {
                    Logger2.broadcaster.error(Exception("Failed to parse any form of cached AssignmentModel, going to delete it"))

                    filePersister.delete()

                    return null
                } else {
                    return decoded
                }
            }

            is Result2.Failure -> {
                Logger2.broadcaster.debug("Failed to load AssignmentModel: ${maybeJson.value}")
                return null
            }
        }

        return maybeAssignmentModel
    }
}
