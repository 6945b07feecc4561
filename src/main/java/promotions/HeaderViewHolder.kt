package promotions

import androidx.viewbinding.ViewBinding
import fl0.DelegateViewHolder

/** The holder of a header row whose view shows fixed content. */
class HeaderViewHolder(binding: ViewBinding) : DelegateViewHolder.BaseSimpleViewHolder(binding.root)
