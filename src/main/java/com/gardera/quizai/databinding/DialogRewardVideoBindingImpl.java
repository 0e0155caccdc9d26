/*
 * Fills in the dialog_reward_video binding. The constructor maps the layout's views into an
 * eight-slot array, passes them to the parent class and marks the binding dirty, after which
 * executeBindings applies the layout's one binding, a touch-area call on the close icon.
 * mDirtyFlags is read and written only under the object's lock, so invalidateAll,
 * hasPendingBindings and executeBindings see one consistent value.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.R;

public class DialogRewardVideoBindingImpl extends DialogRewardVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 7; the root and close icon are not listed and are taken from
        // their view tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_round_corner, 2);
        sViewsWithIds.put(R.id.tv_reward_title, 3);
        sViewsWithIds.put(R.id.ll_watch_ad, 4);
        sViewsWithIds.put(R.id.tv_watch_ad, 5);
        sViewsWithIds.put(R.id.tv_reward_video_subscribe, 6);
        sViewsWithIds.put(R.id.iv_top, 7);
    }

    public DialogRewardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of length 8, one slot per index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogRewardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, stored as rlContent, slot 1 the close icon, the rest follow
        // sViewsWithIds; the 0 means no observable local fields, matching onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.gardera.quizai.views.RoundRectRelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // setRootTag records this binding on the root, and invalidateAll then schedules the first
        // executeBindings.
        this.ivRewardVideoClose.setTag(null);
        rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, so this also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock and the work runs outside it; an invalidate
        // arriving meanwhile sets the bit again for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only after invalidateAll, since no variable or field change ever sets the bit.
            com.gardera.quizai.databinding.DataBindingAdaptersKt.expandTouchArea(this.ivRewardVideoClose, "20");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
