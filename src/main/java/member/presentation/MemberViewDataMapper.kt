package member.presentation

import app.ralledor.RalleDorItem
import app.checkout7.Product2
import app.member.holder.GetMemberUseCase
import bonus6.AlvoVanModel
import bonusgroupcard.AlvoVanCardRequest
import bonusgroupcard.AlvoVanCardViewDataMapper
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperContract
import productcard.LargeProductCardViewDataMapperParams

class MemberViewDataMapper(
    val memberUseCase: GetMemberUseCase,
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    val largeAlvoVanCardViewDataMapper: AlvoVanCardViewDataMapper
) {

    /**
     * Stored as the contract type so only the contract's map function is used here.
     */
    val largeProductCardViewDataMapper: LargeProductCardViewDataMapperContract = largeProductCardViewDataMapper

    /**
     * Accepts Any? because lane items come in mixed types; anything that is not a Product or a
     * AlvoVanModel, null included, maps to null.
     */
    fun toViewData(ralleDorItem: Any?, laneTitle: String?): RalleDorItem?{
        return when(ralleDorItem){
            is Product2 ->{
                RalleDorItem.ProductCardItemViewData(
                    laneProductCardViewData = largeProductCardViewDataMapper.map(
                        LargeProductCardViewDataMapperParams(ralleDorItem, laneTitle)
                    )
                )
            }
            is AlvoVanModel ->{
                RalleDorItem.AlvoVanCardItemViewData(
                    laneAlvoVanCardViewData = largeAlvoVanCardViewDataMapper.map(
                        AlvoVanCardRequest(ralleDorItem, laneTitle, isMember = true)
                    )
                )
            }
            else -> null
        }
    }
}
