/*
 * Holds contact details for an address and name, plus nested agent and channel lists. It parcels
 * each nested element through that element's own writer and creator, so this class controls only
 * the field order and the list counts.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirContactsModel(
  val address: String? = null,
  val agents: List<AgentContactModel> = emptyList(),
  val communicationChannels: List<CommunicationChannel> = emptyList(),
  val name: String? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    writeString(address)
    // Each list is written as its size followed by its elements
    writeInt(agents.size)
    for (agent in agents) {
      // Elements are written inline with no type marker, so the reader must call
      // AgentContactModel.CREATOR directly at the same position. With two agents, the parcel holds
      // 2 followed by two address-and-name string pairs.
      agent.writeToParcel(this, flags)
    }
    writeInt(communicationChannels.size)
    for (channel in communicationChannels) {
      channel.writeToParcel(this, flags)
    }
    writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirContactsModel> {
      override fun createFromParcel(parcel: Parcel): FirContactsModel {
        val address = parcel.readString()
        val agentCount = parcel.readInt()
        // The count read back sets the initial capacity and the loop bound. A count of 0 gives an
        // empty list.
        val agents = ArrayList<AgentContactModel>(agentCount)
        for (index in 0 until agentCount) {
          agents.add(AgentContactModel.CREATOR.createFromParcel(parcel))
        }
        val channelCount = parcel.readInt()
        val communicationChannels = ArrayList<CommunicationChannel>(channelCount)
        for (index in 0 until channelCount) {
          // This step depends on CommunicationChannel reading exactly what its writeToParcel
          // wrote. Otherwise the name read next lands at the wrong position.
          communicationChannels.add(CommunicationChannel.CREATOR.createFromParcel(parcel))
        }
        val name = parcel.readString()
        return FirContactsModel(address, agents, communicationChannels, name)
      }

      override fun newArray(size: Int) = arrayOfNulls<FirContactsModel?>(size)
    }
  }
}
