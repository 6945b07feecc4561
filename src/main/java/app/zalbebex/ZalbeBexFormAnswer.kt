/*
 * Models three kinds of form answer (text, checkbox and attached files) as a sealed hierarchy, so
 * callers such as isAnswerEmpty can match on them exhaustively. Each variant writes its fields to
 * a Parcel, and its CREATOR reads them back in the same order. File answers nest ZalbeBexFile's
 * own write and create calls, so the two formats must stay in step.
 */
package app.zalbebex

import android.os.Parcel
import android.os.Parcelable

/**
 * Answers given to flex page form fields.
 *
 */
sealed class ZalbeBexFormAnswer : Parcelable {

  data class ZalbeBexFormTextInput(val text: String) : ZalbeBexFormAnswer() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ZalbeBexFormTextInput> {
      /**
       * This throws if the parcel holds a null string where the text was expected.
       */
      override fun createFromParcel(parcel: Parcel) = ZalbeBexFormTextInput(parcel.readString()!!)
      override fun newArray(size: Int): Array<ZalbeBexFormTextInput?> = arrayOfNulls(size)
    }
  }

  data class ZalbeBexFormCheckboxInput(val isChecked: Boolean) : ZalbeBexFormAnswer() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The boolean travels as an int, 1 for true and 0 for false, and the reader treats any
      // nonzero value as true.
      dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ZalbeBexFormCheckboxInput> {
      override fun createFromParcel(parcel: Parcel): ZalbeBexFormCheckboxInput {
        val isChecked: Boolean = parcel.readInt() != 0
        return ZalbeBexFormCheckboxInput(isChecked)
      }

      override fun newArray(size: Int): Array<ZalbeBexFormCheckboxInput?> = arrayOfNulls(size)
    }
  }

  data class ZalbeBexFiles(val filePaths: List<ZalbeBexFile>, val fileError: Boolean) :
    ZalbeBexFormAnswer() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // List size first, then each file
      dest.writeInt(filePaths.size)
      // Each file is written inline with no class marker, so the reader has to call
      // ZalbeBexFile.CREATOR directly rather than readParcelable.
      filePaths.forEach { file ->
        file.writeToParcel(dest, flags)
      }

      dest.writeInt(if (fileError) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ZalbeBexFiles> {
      override fun createFromParcel(parcel: Parcel): ZalbeBexFiles {
        // The count written first sizes the list and bounds the loop. A count of zero yields an
        // empty list, and the error flag is still read after it.
        val size = parcel.readInt()
        val filePaths = ArrayList<ZalbeBexFile>(size)
        for (index in 0 until size) {
          filePaths.add(ZalbeBexFile.CREATOR.createFromParcel(parcel))
        }
        val fileError: Boolean = parcel.readInt() != 0
        return ZalbeBexFiles(filePaths, fileError)
      }

      override fun newArray(size: Int): Array<ZalbeBexFiles?> = arrayOfNulls(size)
    }
  }
}
