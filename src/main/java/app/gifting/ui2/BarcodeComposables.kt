/*
 * Draws a card image with an EAN-13 barcode of the given number laid over it. The card image
 * reports its measured pixel size into state, and the barcode bitmap is sized from that. So the
 * first pass runs with a zero size, and a second pass encodes again once the size is known.
 */
package app.gifting.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R as R2
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

@Composable
internal fun barcodeCard(
    seldeNexNumber: String,
    isPremiumMember: Boolean,
) {
    // Pixel size of the card image, with x as width and y as height. It stays zero until
    // onSizeChanged first fires.
    var barcodeFrameSize by remember { mutableStateOf(Offset.Zero) }

    // The barcode covers a fixed share of the measured card image
    val width = (barcodeFrameSize.x * 0.68f).toInt()
    // Example: a card measured at 1000 by 600 px gives a barcode request of 680 by 312 px.
    val height = (barcodeFrameSize.y * 0.52f).toInt()

    // EAN_13 encoding takes 12 or 13 digits, and other content makes the encoder throw. The bitmap
    // is encoded again on every recomposition.
    val barcode = BarcodeEncoder().encodeBitmap(
        seldeNexNumber,
        BarcodeFormat.EAN_13,
        width,
        height,
    )
    val barcodeConverted = barcode.asImageBitmap()

    val cardImage = painterResource(if (isPremiumMember) R2.drawable.card_premium else R2.drawable.card)

    Box(
        modifier = Modifier,
    ) {
        Image(
            painter = cardImage,
            contentDescription = stringResource(R2.string.picto_card),
            modifier = Modifier.onSizeChanged {
                barcodeFrameSize = Offset(it.width.toFloat(), it.height.toFloat())
            },
        )

        // The offset from the Box's top-left corner places the barcode and number over the card
        // image.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.offset(25.dp, 25.dp),
        ) {
            Image(
                bitmap = barcodeConverted,
                contentDescription = null,
            )

            Text(
                text = seldeNexNumber,
                style = ThemeLocals.typography.current.headlineLarge,
                letterSpacing = 2.sp,
                modifier = Modifier.padding(
                    top = ThemeLocals.spacings.current.topSpacing,
                ),
            )
        }
    }
}
