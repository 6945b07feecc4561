/*
 * Stores versioned data as text through a file persistor. The first line holds "Version: "
 * followed by the version, and the rest holds the data. Saving null passes null down.
 */
package persistence

import androidx.compose.runtime.Stable
import nl.ah.appie.util.persistence.VersionedData

@Stable
class VersionedPersistor(persistor: FilePersistor) : Persistor<VersionedData> {

    private val delegate: Persistor<String> = persistor

    override fun load(): Persistor.Loaded<VersionedData> {
        val data = delegate.load().value ?: return Persistor.Loaded(null)
        val version = data.substringBefore('\n')
        // For "Version: 2\n{...}" the first line is "Version: 2" and the trimmed rest is "{...}".
        // Text with no newline becomes all version line with empty data, and a first line without
        // the prefix yields "<unknown>".
        val json = data.substring(version.length).trim()
        return Persistor.Loaded(
            VersionedData(
                version = if (version.startsWith("Version: ")) {
                    version.substring("Version: ".length)
                } else {
                    "<unknown>"
                },
                data = json
            )
        )
    }

    override fun save(data: VersionedData?) {
        val serialized = if (data != null) {
            val version = data.version
            val json = data.data
            "Version: $version\n${json.orEmpty()}"
        } else {
            null
        }
        delegate.save(serialized)
    }

}
