/*
 * Checks that a versioned persistor wrapping a file persistor writes a version line followed by
 * the data and reads both back. It also checks that text with no version line loads as version
 * <unknown> with empty data, and that saving null deletes the file so that load gives null.
 */
package persistence

import java.io.File
import nl.ah.appie.util.persistence.VersionedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class VersionedPersistorTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savedVersionAndDataComeBackFromTheFile() {
        val file = File(folder.root, "cart.json")
        val persistor: Persistor<VersionedData> = VersionedPersistor(FilePersistor(file))

        persistor.save(VersionedData(version = "3", data = """{"items":[1,2]}"""))

        // The stored form is "Version: " and the version on the first line, then a newline, then
        // the data unchanged.
        assertEquals("Version: 3\n{\"items\":[1,2]}", file.readText())
        val loaded = persistor.load().value!!
        assertEquals("3", loaded.version)
        assertEquals("""{"items":[1,2]}""", loaded.data)
    }

    @Test
    fun textWithoutAVersionLineOrFileAndSavingNull() {
        val file = File(folder.root, "legacy.json")
        file.writeText("{\"a\":1}")
        val persistor = VersionedPersistor(FilePersistor(file))

        // Without a newline the whole text is taken as the version line, which has no prefix.
        val legacy = persistor.load().value!!
        assertEquals("<unknown>", legacy.version)
        assertEquals("", legacy.data)

        persistor.save(null)
        assertFalse(file.exists())
        assertNull(persistor.load().value)
    }
}
