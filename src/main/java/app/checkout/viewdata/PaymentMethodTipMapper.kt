package app.checkout.viewdata

import app.label.text.RawString

internal class PaymentMethodTipMapper {

    /**
     * Picks a random tip that is not empty
     *
     * @param tipsMap - <String, String> Map with all the tips.
     * @param listOfTags - Set<String> list of keys of the tips
     *
     * @return [RawString] tip or null
     */
    fun resolveDescription(
        tipsMap: Map<String, String>,
        listOfTags: Set<String>
    ): RawString? {
        // Tags without an entry in tipsMap are dropped rather than failing.
        val tipList = listOfTags.mapNotNull { tag ->
            tipsMap[tag]
        }.filter {
            // Blank-free check only: a whitespace-only tip still passes.
            it.isNotEmpty()
        }.randomOrNull()

        // Null when no tag maps to a non-empty tip, including an empty tag set.
        return tipList?.let {
            RawString(tipList)
        }
    }
}
