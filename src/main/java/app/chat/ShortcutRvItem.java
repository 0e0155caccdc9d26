/*
 * Base for recycler rows built from a shortcut entry and an optional ad placement. Subclasses
 * supply the row type and click behaviour, while the layout stays fixed.
 */
package app.chat;

import com.gardera.quizai.R;
import com.gardera.quizai.data.network.model.GetShortcutListResponse;
import com.gardera.quizai.databinding.ObservableRvItem;

public abstract class ShortcutRvItem extends ObservableRvItem {
    public final GetShortcutListResponse.ShortcutItem shortcutItem;
    /**
     * Every item inflates item_shortcut unless a subclass overrides getLayoutRes.
     */
    public final int layoutRes = R.layout.item_shortcut;
    public final GetShortcutListResponse.AdPlacement adPlacement;

    public ShortcutRvItem(GetShortcutListResponse.ShortcutItem shortcutItem, GetShortcutListResponse.AdPlacement adPlacement) {
        this.shortcutItem = shortcutItem;
        this.adPlacement = adPlacement;
    }

    /**
     * Used to tell row kinds apart; each subclass must return its own value.
     */
    public abstract int getItemType();


    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Called when the row is tapped; the subclass decides what the shortcut does.
     */
    public abstract void onItemClick();
}
