/*
 * Holds a loyalty-program FAQ block (search term, questions, a more-questions flag and an optional
 * link) and flattens it into an Android Parcel. LoyaltyProgramFaqModelCreator rebuilds it by
 * reading the same fields in the same order, so the two must change together.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import support.parcel.ParcelListWriter

data class LoyaltyProgramFaqModel(
    val hasMoreQuestions: Boolean,
    val searchTerm: String,
    val questions: List<LoyaltyProgramFaqQuestionModel>,
    val seeMoreLink: String?
) : Parcelable {
    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is searchTerm, then the question count and questions, then the flag as 1 or
     * 0, then the link; the creator reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchTerm)
        // write stores the list size and returns an iterator over the elements
        ParcelListWriter.write(questions, out)
            .forEachRemaining { (it as LoyaltyProgramFaqQuestionModel).writeToParcel(out, flags) }
        out.writeInt(if (hasMoreQuestions) 1 else 0)
        out.writeString(seeMoreLink)
    }

    // Properties are listed in field order, which differs from the constructor order
    override fun toString(): String {
        return "LoyaltyProgramFaqModel(searchTerm=$searchTerm, questions=$questions, " +
            "hasMoreQuestions=$hasMoreQuestions, seeMoreLink=$seeMoreLink)"
    }

    override fun hashCode(): Int {
        var result = searchTerm.hashCode()
        result = result * 31 + questions.hashCode()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        result = result * 31 + (if (hasMoreQuestions) 1231 else 1237)
        return result * 31 + (seeMoreLink?.hashCode() ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramFaqModel> = LoyaltyProgramFaqModelCreator()
    }
}
