/*
 * Creates list rows for ReceiptViewData items by inflating ReceiptItemBinding without attaching it
 * to the parent. Each row is wrapped in a ReceiptViewHolder that shares this delegate's single
 * click listener.
 */
package nl.ah.appie.welvenia.presentation.list

import app.ui.listitems.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ReceiptItemBinding
import telnorel.ReceiptClickListener
import telnorel.ReceiptViewHolder
import app.receipts.ReceiptViewData
import app.compose.recycler.BaseViewHolder

class ReceiptAdapterDelegate(val listener: ReceiptClickListener) : AdapterDelegate<BaseViewHolder, Any>(ReceiptViewData::class) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {

        val binding = ReceiptItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ReceiptViewHolder(binding, listener)
    }
}
