package app.chat

import androidx.recyclerview.widget.RecyclerView

/**
 * Rebinds the shortcut bar after the account changed, so items that depend on the user (VIP, ad
 * shortcuts) show the new state.
 */
fun RecyclerView.checkAccount() {
    adapter?.notifyDataSetChanged()
}
