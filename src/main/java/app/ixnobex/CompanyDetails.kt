/*
 * Holds the company section of a query result as nested value types. Each type has its own equals,
 * hashCode and toString that compare or print every property. Equality works by value down the
 * tree: CompanyDetails compares its Company, which in turn compares its AddressInvoice and its
 * list of BusinessActivity in order.
 */
package app.ixnobex

import app.ixnobex.CompanyDetails.AddressInvoice
import app.ixnobex.CompanyDetails.BusinessActivity

data class CompanyDetails(
val company: Company?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyDetails) return false
        if (company != other.company) return false
        return true
}
    override fun hashCode(): Int {
        return company?.hashCode() ?: 0
        }

    override fun toString(): String {
            return "CompanyDetails(company=$company)"
    }

    data class AddressInvoice(
        val __typename: String,

        val addressData: AddressData
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressInvoice) return false
            if (__typename!= other.__typename) return false
            if (addressData != other.addressData) return false
            return true
    }
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // With a hash of T for __typename and A for addressData, the result is 31 * T + A. The
            // multiplier makes the position of each field count in the result.
            result = 31 * result + addressData.hashCode()
            return result
        }

        override fun toString(): String {
            return "AddressInvoice(__typename=$__typename, addressData=$addressData)"
        }
}
    /**
     * This is a plain class, unlike its siblings, so it has no copy or component functions.
     * Equality is still by value through the equals below.
     */
    class BusinessActivity(
        val businessActivityId: String,
        val isMainBusinessActivity: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BusinessActivity) return false
            if (businessActivityId != other.businessActivityId) return false
            if (isMainBusinessActivity != other.isMainBusinessActivity) return false
            return true
    }
        override fun hashCode(): Int {
            var result = businessActivityId.hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false, so a main activity whose id
            // hashes to h yields 31 * h + 1231.
            result = 31 * result + isMainBusinessActivity.hashCode()
            return result
        }

        override fun toString(): String {
            return "BusinessActivity(businessActivityId=$businessActivityId, isMainBusinessActivity=$isMainBusinessActivity)"
        }
}
    data class Company(
        val id: String?,

        val name: String?,

        val sector: String?,

        val addressInvoice: AddressInvoice?,

        val customOffersAllowed: Boolean?,

        val businessActivities: List<BusinessActivity>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Company) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (sector != other.sector) return false
            if (addressInvoice != other.addressInvoice) return false
            if (customOffersAllowed != other.customOffersAllowed) return false
            // List equality compares the size and then each element in order, so the same
            // activities in a different order make two Company values unequal.
            if (businessActivities != other.businessActivities) return false
            return true
    }
        override fun hashCode(): Int {
            // hashCode on a nullable receiver returns 0 for null. A Company with every property
            // null therefore hashes to 0 after six rounds of 31 * result + 0.
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + sector.hashCode()
            result = 31 * result + addressInvoice.hashCode()
            result = 31 * result + customOffersAllowed.hashCode()
            result = 31 * result + businessActivities.hashCode()
            return result
        }

        override fun toString(): String {
            return "Company(id=$id, name=$name, sector=$sector, addressInvoice=$addressInvoice, customOffersAllowed=$customOffersAllowed, businessActivities=$businessActivities)"
        }
}
}
