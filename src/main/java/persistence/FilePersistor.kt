package persistence

import androidx.compose.runtime.Stable
import java.io.File

@Stable
class FilePersistor(val file: File): Persistor<String> {

    /**
     * An absent file yields a null value; an unreadable file makes readText throw.
     */
    override fun load(): Persistor.Loaded<String> {
        if (!file.exists()) return Persistor.Loaded(null)
        return Persistor.Loaded(file.readText())
    }

    /**
     * Saving null removes the file, so storing nothing leaves no data behind.
     */
    override fun save(data: String?) {
        if (data != null) {
            file.writeText(data)
        } else {
            file.delete()
        }
    }
}
