package nl.ah.appie.listlogic.mylist.persistence.v1

import app.image.ImageModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** A product image stored in the old (v1) list format comes back with its height and width in place and no url as "". */
class ImageCommandV1Test {

    @Test
    fun aStoredImageIsRestored() {
        val stored = Gson().fromJson("""{"height":120,"width":80}""", ImageCommandV1::class.java)
        assertEquals(ImageModel(url = "", width = 80, height = 120), stored.toImageModel())
    }
}
