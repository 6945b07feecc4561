/*
 * Keeps a cached member in a versioned file. read gets the version and text from
 * VersionedFilePersister and decodes the full version-3 DTO first. If that fails, it decodes the
 * fallback DTO from the same text, and if both fail it deletes the file. store writes a "Version:
 * 3" header line followed by the JSON, and clear deletes the same file.
 */
package app.member.cache

import logging.Logger as Logger2
import member.cache.mapping.toMemberModel
import member.cache.mapping.toMemberModelFromFallback
import app.model3.Member2
import app.persistence.VersionedFilePersister
import arrow.core.Either
import kotlinx.serialization.json.Json
import java.io.File
import kotlinx.serialization.SerializationException
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberDtoV3
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberDtoV3Fallback

class CachedMemberDataSource(
    file: File,
    private val json: Json
) {
    private val filePersister = VersionedFilePersister(file)

    suspend fun read(): Member2? {
        // A Left result from the persister ends the read with null after a debug log, and the file
        // is left in place.
        val (version, data) = when (val r = filePersister.read()) {
            is Either.Right -> r.value
            is Either.Left -> {
                Logger2.d("Failed to load member: ${r.value}")
                return null
            }
        }
        // The version is only logged here; both parse attempts run whatever its value is.
        Logger2.i("Loaded cached member version $version")

        // Only SerializationException is caught, so any other exception from decoding or mapping
        // goes to the caller.
        val fullMember = try {
            json.decodeFromString(CachedMemberDtoV3.Companion.serializer(), data).toMemberModel()
        } catch (e: SerializationException) {
            Logger2.warn(e, "Failed to parse full cached member")
            null
        }
        if (fullMember != null) return fullMember

        // This decodes the same text with a second DTO shape, so a record that the full shape
        // rejects can still produce a member.
        val fallbackMember = try {
            json.decodeFromString(CachedMemberDtoV3Fallback.Companion.serializer(), data).toMemberModelFromFallback()
        } catch (e: SerializationException) {
            Logger2.warn(e, "Failed to parse fallback cached member")
            null
        }
        if (fallbackMember != null) return fallbackMember

        // Neither format could be read, so the stored file is removed
        Logger2.error(Exception("Failed to parse any form of cached member, going to delete it"))
        filePersister.filePersister.delete()
        return null
    }

    /** Writes the member as the current (version 3) record, replacing what the file held. */
    internal suspend fun store(member: CachedMemberDtoV3) {
        filePersister.filePersister.write("Version: 3\n" + json.encodeToString(CachedMemberDtoV3.serializer(), member))
    }

    suspend fun clear() {
        filePersister.filePersister.delete()
    }
}
