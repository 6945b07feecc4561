/*
 * Checks how VersionedFilePersister splits a file into version and payload, and how file problems
 * come back as FilePersister errors. A "Version: " first line becomes the version and the rest
 * becomes the payload. A file without that header is reported as not versioned. A missing file or
 * a directory maps to a file error. Each test runs the suspend API from runBlocking inside its own
 * temporary folder.
 */
package app.persistence

import arrow.core.Either
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class VersionedFilePersisterTest {
    /**
     * The rule makes a fresh folder before each test and deletes it afterwards, so no file carries
     * over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun writtenVersionedFileReadsBackAsVersionAndPayload() = runBlocking {
        val file = File(folder.root, "basket.json")
        // The text holds a header line and a payload line that ends in a newline; the expected
        // payload below has no trailing newline, so the read drops it.
        FilePersister(file).write("Version: 3\n{\"items\":[1,2]}\n")

        val result = VersionedFilePersister(file).read()

        assertEquals(Either.Right(VersionedFilePersister.VersionedData("3", "{\"items\":[1,2]}")), result)
    }

    @Test
    fun fileWithoutVersionHeaderIsNotVersioned() = runBlocking {
        val file = File(folder.root, "legacy.json")
        // Written with plain file IO instead of FilePersister, so the content has no header line
        // at all.
        file.writeText("{\"items\":[]}")

        assertEquals(
            Either.Left(VersionedFilePersister.VersionedReadResult.NotVersionedFile),
            VersionedFilePersister(file).read(),
        )
    }

    @Test
    fun missingFileIsAReadErrorAndDeletingItIsIgnored() = runBlocking {
        val file = File(folder.root, "absent.json")

        assertEquals(
            Either.Left(VersionedFilePersister.VersionedReadResult.ReadError(FilePersister.FileError.FileDoesNotExist)),
            VersionedFilePersister(file).read(),
        )
        // Deleting a file that was never there must return without throwing, and the file still
        // does not exist afterwards.
        FilePersister(file).delete()
        assertFalse(file.exists())
    }

    @Test
    fun unreadableFileIsAnIoFailure() = runBlocking {
        // A directory exists but cannot be read as text.
        val dir = folder.newFolder("not-a-file")

        // The path exists, so the result is IoFailure rather than FileDoesNotExist.
        assertEquals(Either.Left(FilePersister.FileError.IoFailure), FilePersister(dir).read())
    }
}
