package items

import app.fir.model.AgentContactModel
import app.fir.model.CommunicationChannel
import app.fir.model.CommunicationChannel.ChannelType
import app.fir.model.FirContactsModel

/** The product information's contacts: the maker's name and address, the ways to reach it, and its agents. */
data class ContactsItem(
    val name: String?,
    val address: String?,
    val contacts: List<Contact>,
    val agents: List<AgentContactModel>?,
) {
    constructor(model: FirContactsModel) : this(model.name, model.address, model.communicationChannels.map(::Contact), model.agents)

    /** One way to reach the maker: [value] is the number, address or link of its [type]. */
    data class Contact(val type: ContactType, val value: String) {
        constructor(channel: CommunicationChannel) : this(ContactType.of(channel.type), channel.value)
    }
}

/** How a contact is shown: a number to call, an address to mail, a link to open, plain text, or not at all. */
enum class ContactType {
    PHONE,
    EMAIL,
    WEBSITE,
    TEXT,
    HIDDEN;

    companion object {
        /** The API's channel kinds: social media are links too; a fax number is shown as text; an unknown kind not at all. */
        fun of(type: ChannelType) = when (type) {
            ChannelType.TEL -> PHONE
            ChannelType.EMAIL -> EMAIL
            ChannelType.WEBSITE, ChannelType.SOCIAL_MEDIA -> WEBSITE
            ChannelType.FAX -> TEXT
            ChannelType.UNKNOWN -> HIDDEN
        }
    }
}
