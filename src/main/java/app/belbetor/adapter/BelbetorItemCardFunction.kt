/*
 * Turns an order item into card view data for the list, or clears the selected popup, depending on
 * kind. mapItem checks the regular case first: an item that is regular and not bonus gets a plain
 * card. A bonus item gets the same fields plus a bonus description built from its promo label and
 * discount. Any other item throws. Both branches show a null quantity as 1, upper-case the
 * description, and format the price, falling back to the deposit when there is no price.
 */
package app.belbetor.adapter

import app.compose.recycler.ComposeItemAccess
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.TextLabel
import app.price.PriceFormatter
import app.belbetor.mapper.ItemVisualMapper
import app.belbetor.rules.ItemRules
import java.util.Locale
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.belbetor.list.listitem.redesign.delegates.BelbetorAdapterDelegate
import nl.ah.appie.belbetor.popups.PopupsView
import nl.ah.appie.belbetor.popups.views.PopupItem
import belbetor.viewdata.BonusDescriptionViewData
import belbetor.viewdata.BonusBelbetorItemCardViewData
import belbetor.viewdata.RegularBelbetorItemCardViewData

// Kind 0 maps a list item to its card view data; any other kind clears the popup of a product.
class BelbetorItemCardFunction(
    val kind: Int,
    val owner: Any,
    val target: Any
) : (() -> Any) {

  override fun invoke(): Any {
    when (kind) {
      0 -> {
        owner as BelbetorAdapterDelegate
        val item = (target as ComposeItemAccess).item as Item
        return mapItem(item)
      }
      else -> {
        val view = owner as PopupsView
        val presenter = view.presenter
        // The cast only checks that the popup is a lansaza product; the presenter call clears
        // whichever popup is selected.
        target as PopupItem.Product.LansazaProduct
        presenter.selectPopup(null)
        return Unit
      }
    }
  }
}

private fun mapItem(item: Item): Any {
  // Because the regular check comes first, an item that is both regular and bonus skips this
  // branch and gets a bonus card.
  if (ItemRules.isRegularItem(item) && !ItemRules.isBonusItem(item)) {
    val quantity = item.quantity ?: 1
    val description = RawString(item.description.uppercase(Locale.ROOT))
    // The deposit is used only when price is null, and both go through ItemRules.toEuros before
    // formatting.
    val price =
        RawString(
            PriceFormatter.format(
                item.price?.let { ItemRules.toEuros(it) }
                    ?: item.deposit?.let { ItemRules.toEuros(it) }))
    return RegularBelbetorItemCardViewData(
        quantity,
        description,
        price,
        ItemVisualMapper.map(item),
        item,
        ItemRules.isHighlightedItem(item))
  }
  // error() throws IllegalStateException, so a caller gets no card for an item that is neither
  // regular-only nor bonus.
  if (!ItemRules.isBonusItem(item)) {
    error("Cannot map to a BelbetorItemCardViewData this $item")
  }
  val quantity = item.quantity ?: 1
  val description = RawString(item.description.uppercase(Locale.ROOT))
  val price =
      RawString(
          PriceFormatter.format(
              item.price?.let { ItemRules.toEuros(it) }
                  ?: item.deposit?.let { ItemRules.toEuros(it) }))
  val visual = ItemVisualMapper.map(item)

  // A blank promo label is treated the same as a missing one.
  val promoLabel = item.bonusInfo?.promoLabel?.takeUnless { it.isBlank() }
  // Waste items use a fixed discount of 35 and ignore wasteDiscount.
  val discount: Int? = if (ItemRules.isWasteItem(item)) 35 else item.wasteDiscount

  // The label depends on which benefits are present. With neither, a resource is chosen by offer
  // type, or there is no label. A personal offer picks a resource by what is present. For example,
  // promo "2+1" with no discount on a non-personal item gives RawString("2+1"), while a discount
  // of 20 with no promo gives a resource with argument 20.
  val label: TextLabel? =
      when {
        promoLabel == null && discount == null ->
            when {
              ItemRules.isPersonalOffer(item) -> ResourceString(2131954357, null)
              ItemRules.isMemberOffer(item) -> ResourceString(2131953198, null)
              ItemRules.isDiscounted(item) && ItemRules.hasBonusPrice(item) ||
                  ItemRules.isWasteItem(item) ||
                  ItemRules.isClearanceItem(item) -> ResourceString(2131952626, null)
              else -> null
            }
        ItemRules.isPersonalOffer(item) ->
            when {
              promoLabel == null -> ResourceString(2131954361, listOf(discount))
              discount == null -> ResourceString(2131954362, listOf(promoLabel))
              else -> ResourceString(2131954364, listOf(promoLabel, discount))
            }
        promoLabel == null -> ResourceString(2131954360, listOf(discount))
        discount == null -> RawString(promoLabel)
        else -> ResourceString(2131954363, listOf(promoLabel, discount))
      }

  // Exactly one of promo label and discount is present.
  val hasSingleBenefit = discount != null && promoLabel == null || discount == null && promoLabel != null
  // The third flag is true only for highlighted items with exactly one benefit. A highlighted item
  // with both a promo label and a discount gets false.
  val bonusDescription =
      BonusDescriptionViewData(
          label,
          ItemRules.isMemberOffer(item),
          ItemRules.isHighlightedItem(item) && hasSingleBenefit)
  return BonusBelbetorItemCardViewData(quantity, description, price, visual, item, bonusDescription)
}
