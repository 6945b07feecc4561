/*
 * Rebuilds a LoyaltyProgramFaqModel from a Parcel by reading its fields in the order its
 * writeToParcel wrote them, then passes them in constructor order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.ParcelHelperS

class LoyaltyProgramFaqModelCreator : Parcelable.Creator<LoyaltyProgramFaqModel> {
    override fun createFromParcel(`_in`: Parcel): LoyaltyProgramFaqModel {
        // The non-null assertion holds because writeToParcel writes the non-null searchTerm
        // property here.
        val searchTerm: String = _in.readString()!!
        val questionCount = _in.readInt()
        val questions = ArrayList<LoyaltyProgramFaqQuestionModel>(questionCount)
        // A count of 0 skips the loop and yields an empty list.
        var i = 0
        // readInto reads one element into the list and returns the advanced index
        while (i != questionCount) i = ParcelHelperS.readInto(LoyaltyProgramFaqQuestionModel.CREATOR, _in, questions, i, 1)
        // Any nonzero value reads as true, which matches the 1 or 0 that was written.
        val hasMoreQuestions = _in.readInt() != 0
        val seeMoreLink: String? = _in.readString()
        return LoyaltyProgramFaqModel(hasMoreQuestions, searchTerm, questions, seeMoreLink)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramFaqModel?> {
        return arrayOfNulls(size)
    }
}
