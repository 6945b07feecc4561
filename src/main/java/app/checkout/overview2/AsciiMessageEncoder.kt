/*
 * Copies characters from the context into a buffer that starts with a one-character length
 * placeholder, stopping when a look-ahead picks another mode. It then writes a length header and
 * offsets every codeword by a position-dependent value before handing each one to context.d.
 */
package app.checkout.overview2

import Ya.s0_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2

internal open class AsciiMessageEncoder : s0_2, Yd.c_2, kd.k_2 {

  override fun a(): Any {
    return kd.j_2<Any>()
  }

  override fun b(context: Yd.d_2) {
    val buffer = StringBuilder()
    buffer.append('\u0000')
    // context.f advances once per copied character, so the look-ahead always starts from the next
    // unread position.
    while (context.b()) {
      buffer.append(context.a())
      context.f++
      // leave this mode (switching to mode 0) as soon as the look-ahead picks another mode than 5
      val newMode = V9.c_2.i(context.f, 5, context.a)
      if (newMode != 5) {
        context.g = 0
        break
      }
    }
    val codewords = buffer

    val dataCount = codewords.length - 1
    val currentSize = dataCount + context.e.length + 1
    context.c(currentSize)
    val symbolInfo = context.h
    val mustPad = symbolInfo.b - currentSize > 0
    if (context.b() || mustPad) {
      when {
        dataCount <= 249 -> codewords.setCharAt(0, dataCount.toChar()) // 1 byte
        dataCount in 250..1555 -> { // 2 bytes
          codewords.setCharAt(0, (249 + dataCount / 250).toChar())
          codewords.insert(1, (dataCount % 250).toChar())
        }

        else -> throw IllegalStateException(
          Og.c_2.b(
            dataCount,
            "Message length not in valid ranges: "
          )
        )
      }
    }
    for (i in 0..<codewords.length) {
      // offset each codeword by a value derived from its position, wrapping at 256
      var randomized = pseudoRandom(context.e.length + 1) + codewords[i].code
      if (randomized > 255) {
        randomized -= 256
      }
      context.d(randomized.toChar())
    }
  }

  override fun zza(): Any {
    return (G4_2.b.get() as F4_2).w()
  }

  private fun pseudoRandom(value: Int): Int {
    return (value * 149) % 255 + 1
  }
}
