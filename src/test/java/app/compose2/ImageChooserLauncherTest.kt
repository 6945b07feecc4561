package app.compose2

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The web form's photo picker: a camera intent only where a camera app can take it. */
@RunWith(RobolectricTestRunner::class)
class ImageChooserLauncherTest {

    @Test
    fun withoutACameraAppNoIntentAndNoPhotoFileArePrepared() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        assertNull(ImageChooserLauncher(context).createCameraIntent())
        assertFalse(File(context.cacheDir, "photo").exists())
    }
}
