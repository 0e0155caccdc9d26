/*
 * Binds a QuestionAiBaseDialog.Data model onto a dialog with a title, an icon, a message and two
 * copies each of the positive and negative buttons. One pair of copies shows when the model asks
 * for vertical buttons, the other pair when it does not. The Data object and its two
 * ButtonViewModel children are observed in registration slots 2, 0 and 1, and their property
 * changes, setData and invalidateAll each set bits in mDirtyFlags. executeBindings clears those
 * bits under the lock, reads only the model values whose bits are set and writes only the views
 * those values feed. Clicks on the four buttons reach _internalCallbackOnClick and are passed on
 * to the matching button model.
 */
package com.gardera.quizai.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog;

import callback.ClickCallback;
import callback.ClickListener;

public class DialogQuestionAiBaseBindingImpl extends DialogQuestionAiBaseBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id instead of by tag; each value is the slot the view takes in the
     * bindings array handed to the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits, read and written under the instance lock. Bits 0, 1 and 2 mean a
     * whole-object change of the positive model, the negative model and Data. Bits 3 to 13 mean
     * single properties of those objects, and bit 14 means a full rebind. Bits above 14 only ever
     * appear in the local copy inside executeBindings. The start value of -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Click listeners for the four buttons, built once in the constructor and attached only during
     * a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback24;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The constructor casts slots 10 and 11 to Guideline, slot 12 to LinearLayoutCompat and
        // slot 13 to ConstraintLayout.
        sparseIntArray.put(R.id.dialog_title, 10);
        sparseIntArray.put(R.id.dialog_icon_end_border, 11);
        sparseIntArray.put(R.id.dialog_icon_start_border, 12);
        sparseIntArray.put(R.id.dialog_button_center, 13);
    }

    public DialogQuestionAiBaseBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 14 is the bindings array size: slot 0 is the root, slots 1 to 9 are the views the
        // constructor untags and binds, and slots 10 to 13 come from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private DialogQuestionAiBaseBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 3 reserves the observable registration slots used below: 0 for the positive button
        // model, 1 for the negative one and 2 for Data.
        super(dataBindingComponent, view, 3, (ConstraintLayout) bindings[13], (FrameLayout) bindings[5],
                (Guideline) bindings[11], (ImageView) bindings[1], (TextView) bindings[4],
                (LinearLayoutCompat) bindings[12], (Guideline) bindings[10], (TextView) bindings[3],
                (MaterialButton) bindings[6], (MaterialButton) bindings[9], (MaterialButton) bindings[7],
                (MaterialButton) bindings[8], (Space) bindings[2]);
        // Each bound view's tag is reset to null once mapBindings has located it, before the root
        // tag is set.
        dialogBaseContainer.setTag(null);
        dialogBaseIcon.setTag(null);
        dialogBaseMessage.setTag(null);
        dialogBaseTitle.setTag(null);
        dialogNegativeButton.setTag(null);
        dialogNegativeButtonVertical.setTag(null);
        dialogPositiveButton.setTag(null);
        dialogPositiveButtonVertical.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        space.setTag(null);
        setRootTag(view);
        // The int given to each ClickListener is the sourceId seen in _internalCallbackOnClick: 1
        // dialogNegativeButton, 2 dialogPositiveButton, 3 dialogPositiveButtonVertical, 4
        // dialogNegativeButtonVertical, as the setOnClickListener calls in executeBindings pair
        // them.
        mCallback25 = new ClickListener(this, 3, 0);
        mCallback23 = new ClickListener(this, 1, 0);
        mCallback26 = new ClickListener(this, 4, 0);
        mCallback24 = new ClickListener(this, 2, 0);
        // Must come after the listeners are built: it sets bit 14, and that bit is the only
        // trigger for attaching them in executeBindings.
        invalidateAll();
    }

    // Source ids 1 and 4 belong to the negative buttons, 2 and 3 to the positive ones.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A click is dropped without effect when mData is null, when the matching button model is
        // null, or when sourceId is outside 1 to 4.
        QuestionAiBaseDialog.ButtonViewModel buttonViewModel;
        QuestionAiBaseDialog.Data data;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4 && (data = this.mData) != null) {
                        buttonViewModel = data.getButtonNegative();
                        if (buttonViewModel != null) {
                            buttonViewModel.clicked();
                            return;
                        }
                        return;
                    }
                    return;
                }
                data = this.mData;
                if (data != null) {
                    buttonViewModel = data.getButtonPositive();
                    if (buttonViewModel != null) {
                        buttonViewModel.clicked();
                        return;
                    }
                    return;
                }
                return;
            }
            data = this.mData;
            if (data != null) {
                buttonViewModel = data.getButtonPositive();
                if (buttonViewModel != null) {
                    buttonViewModel.clicked();
                    return;
                }
                return;
            }
            return;
        }
        data = this.mData;
        if (data != null) {
            buttonViewModel = data.getButtonNegative();
            if (buttonViewModel != null) {
                buttonViewModel.clicked();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots the pending bits and clears them under the lock, so a change reported while
        // this pass runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuestionAiBaseDialog.Data data = this.mData;
        Drawable iconDrawable = null;
        CharSequence title;
        boolean negativeGone;
        boolean titleEmpty;
        CharSequence message;
        boolean positiveGone;
        boolean messageNotEmpty;
        boolean messageEmpty;
        String negativeMessage;
        Typeface typeface;
        boolean iconMissing;
        int negativeIcon;
        String positiveMessage;
        int positiveIcon;
        // 0x7fff covers bits 0 to 14. Every write mask further down lies inside the read mask of
        // the same value, so the null, false and 0 placeholders in the else branches never reach a
        // view.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // 0x4404 is bit 2 (new Data), bit 10 (Data property 23) or bit 14 (full rebind). A
            // null Data, or a null or empty title, makes titleEmpty true.
            if ((dirtyFlags & 0x4404L) != 0L) {
                if (data != null) {
                    title = data.getTitle();
                } else {
                    title = null;
                }
                titleEmpty = title == null || title.length() == 0;
            } else {
                titleEmpty = false;
                title = null;
            }
            // 0x603d gathers every bit that can change a positive-button value: bits 0, 2, 3, 4,
            // 5, 13 and 14.
            if ((dirtyFlags & 0x603dL) != 0L) {
                QuestionAiBaseDialog.ButtonViewModel buttonPositive;
                if (data != null) {
                    buttonPositive = data.getButtonPositive();
                } else {
                    buttonPositive = null;
                }
                // Re-registering slot 0 whenever Data is re-read moves observation to whichever
                // positive model Data now returns, and drops it when that model is null.
                updateRegistration(0, buttonPositive);
                if ((dirtyFlags & 0x4015L) != 0L && buttonPositive != null) {
                    positiveMessage = buttonPositive.getMessage();
                } else {
                    positiveMessage = null;
                }
                long positiveGoneFlags = dirtyFlags & 0x600dL;
                if (positiveGoneFlags != 0L) {
                    if (buttonPositive != null) {
                        positiveGone = buttonPositive.getGone();
                    } else {
                        positiveGone = false;
                    }
                    // Extra bits mark whether the button layout orientation has to be read below.
                    if (positiveGoneFlags != 0L) {
                        // A visible positive button adds 655360 (bits 17 and 19), and a gone one
                        // adds 1310720 (bits 18 and 20). Only bits 15, 17, 19 and 21 are in
                        // 0x2a8000, so getButtonsVertical() is read only when at least one button
                        // is visible.
                        dirtyFlags |= positiveGone ? 1310720L : 655360L;
                    }
                } else {
                    positiveGone = false;
                }
                if ((dirtyFlags & 0x4025L) != 0L && buttonPositive != null) {
                    positiveIcon = buttonPositive.getIcon();
                } else {
                    positiveIcon = 0;
                }
            } else {
                positiveIcon = 0;
                positiveGone = false;
                positiveMessage = null;
            }
            if ((dirtyFlags & 0x5004L) != 0L) {
                if (data != null) {
                    message = data.getMessage();
                } else {
                    message = null;
                }
                int length;
                if (message != null) {
                    length = message.length();
                } else {
                    length = 0;
                }
                messageEmpty = length == 0;
                messageNotEmpty = length != 0;
            } else {
                messageNotEmpty = false;
                messageEmpty = false;
                message = null;
            }
            // Mirrors the positive branch with the negative masks: 0x4086 for text, 0x4106 for
            // icon and 0x6046 for visibility.
            if ((dirtyFlags & 0x61c6L) != 0L) {
                QuestionAiBaseDialog.ButtonViewModel buttonNegative;
                if (data != null) {
                    buttonNegative = data.getButtonNegative();
                } else {
                    buttonNegative = null;
                }
                updateRegistration(1, buttonNegative);
                if ((dirtyFlags & 0x4086L) != 0L && buttonNegative != null) {
                    negativeMessage = buttonNegative.getMessage();
                } else {
                    negativeMessage = null;
                }
                if ((dirtyFlags & 0x4106L) != 0L && buttonNegative != null) {
                    negativeIcon = buttonNegative.getIcon();
                } else {
                    negativeIcon = 0;
                }
                long negativeGoneFlags = dirtyFlags & 0x6046L;
                if (negativeGoneFlags != 0L) {
                    if (buttonNegative != null) {
                        negativeGone = buttonNegative.getGone();
                    } else {
                        negativeGone = false;
                    }
                    if (negativeGoneFlags != 0L) {
                        // 4259840 sets bits 16 and 22 when the negative button is gone. 2129920
                        // sets bits 15 and 21 when it is visible, and only those two reach the
                        // orientation check.
                        dirtyFlags |= negativeGone ? 4259840L : 2129920L;
                    }
                } else {
                    negativeGone = false;
                }
            } else {
                negativeMessage = null;
                negativeGone = false;
                negativeIcon = 0;
            }
            if ((dirtyFlags & 0x4804L) != 0L && data != null) {
                typeface = data.getTypeface();
            } else {
                typeface = null;
            }
            // A null Data leaves iconDrawable null, so iconMissing is true.
            if ((dirtyFlags & 0x4204L) != 0L) {
                if (data != null) {
                    iconDrawable = data.getIcon();
                }
                iconMissing = iconDrawable == null;
            } else {
                iconDrawable = null;
                iconMissing = false;
            }
        } else {
            title = null;
            message = null;
            typeface = null;
            iconDrawable = null;
            negativeMessage = null;
            positiveMessage = null;
            negativeGone = false;
            positiveIcon = 0;
            titleEmpty = false;
            positiveGone = false;
            messageNotEmpty = false;
            messageEmpty = false;
            negativeIcon = 0;
            iconMissing = false;
        }
        boolean buttonsVertical;
        boolean buttonsHorizontal;
        if ((dirtyFlags & 0x2a8000L) != 0L) {
            if (data != null) {
                buttonsVertical = data.getButtonsVertical();
            } else {
                buttonsVertical = false;
            }
            if ((dirtyFlags & 0x28000L) != 0L) {
                buttonsHorizontal = !buttonsVertical;
            } else {
                buttonsHorizontal = false;
            }
        } else {
            buttonsVertical = false;
            buttonsHorizontal = false;
        }
        long negativeFlags = 0x6046L & dirtyFlags;
        boolean negativeVerticalGone;
        boolean negativeHorizontalGone;
        if (negativeFlags != 0L) {
            // A negative copy is hidden when the button is gone or when it belongs to the other
            // orientation. With both buttons visible and getButtonsVertical() true,
            // negativeHorizontalGone is true and negativeVerticalGone false, so only
            // dialogNegativeButtonVertical stays shown.
            negativeVerticalGone = negativeGone ? true : buttonsHorizontal;
            negativeHorizontalGone = negativeGone ? true : buttonsVertical;
        } else {
            negativeHorizontalGone = false;
            negativeVerticalGone = false;
        }
        // From here on buttonsVertical / buttonsHorizontal hold the gone state of the
        // horizontal / vertical positive button.
        long positiveFlags = dirtyFlags & 0x600dL;
        // A gone positive button forces both hide flags true. Otherwise the orientation values
        // carry through, so a vertical layout hides dialogPositiveButton and keeps
        // dialogPositiveButtonVertical.
        if (positiveFlags != 0L) {
            if (positiveGone) {
                buttonsHorizontal = true;
            }
            if (positiveGone) {
                buttonsVertical = true;
            }
        } else {
            buttonsVertical = false;
            buttonsHorizontal = false;
        }
        if ((dirtyFlags & 0x5004L) != 0L) {
            // The container receives messageNotEmpty and the message view receives messageEmpty,
            // so exactly one of the two is flagged gone.
            DataBindingAdaptersKt.setGone(dialogBaseContainer, messageNotEmpty);
            DataBindingAdaptersKt.setGone(dialogBaseMessage, messageEmpty);
            TextViewBindingAdapter.setText(dialogBaseMessage, message);
        }
        if ((0x4204L & dirtyFlags) != 0L) {
            // The icon and the space share iconMissing, so both follow whether Data supplied a
            // drawable.
            DataBindingAdaptersKt.setGone(dialogBaseIcon, iconMissing);
            dialogBaseIcon.setImageDrawable(iconDrawable);
            DataBindingAdaptersKt.setGone(space, iconMissing);
        }
        if ((dirtyFlags & 0x4404L) != 0L) {
            DataBindingAdaptersKt.setGone(dialogBaseTitle, titleEmpty);
            TextViewBindingAdapter.setText(dialogBaseTitle, title);
        }
        if ((0x4804L & dirtyFlags) != 0L) {
            dialogBaseTitle.setTypeface(typeface);
        }
        if (negativeFlags != 0L) {
            DataBindingAdaptersKt.setGone(dialogNegativeButton, negativeHorizontalGone);
            DataBindingAdaptersKt.setGone(dialogNegativeButtonVertical, negativeVerticalGone);
        }
        // Bit 14 is set only by invalidateAll, so setData and property changes leave the listeners
        // as they are.
        if ((0x4000L & dirtyFlags) != 0L) {
            dialogNegativeButton.setOnClickListener(mCallback23);
            dialogNegativeButtonVertical.setOnClickListener(mCallback26);
            dialogPositiveButton.setOnClickListener(mCallback24);
            dialogPositiveButtonVertical.setOnClickListener(mCallback25);
        }
        if ((0x4086L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(dialogNegativeButton, negativeMessage);
            TextViewBindingAdapter.setText(dialogNegativeButtonVertical, negativeMessage);
        }
        if ((0x4106L & dirtyFlags) != 0L) {
            DataBindingAdaptersKt.setIconRes(dialogNegativeButton, negativeIcon);
            DataBindingAdaptersKt.setIconRes(dialogNegativeButtonVertical, negativeIcon);
        }
        if (positiveFlags != 0L) {
            DataBindingAdaptersKt.setGone(dialogPositiveButton, buttonsVertical);
            DataBindingAdaptersKt.setGone(dialogPositiveButtonVertical, buttonsHorizontal);
        }
        if ((dirtyFlags & 0x4015L) != 0L) {
            TextViewBindingAdapter.setText(dialogPositiveButton, positiveMessage);
            TextViewBindingAdapter.setText(dialogPositiveButtonVertical, positiveMessage);
        }
        if ((dirtyFlags & 0x4025L) != 0L) {
            DataBindingAdaptersKt.setIconRes(dialogPositiveButton, positiveIcon);
            DataBindingAdaptersKt.setIconRes(dialogPositiveButtonVertical, positiveIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: bit 14 alone already satisfies every read and write
            // mask, so any earlier partial bits add nothing.
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int i) {
        // Slot numbers match the updateRegistration calls: 0 is the positive model, 1 the negative
        // model and 2 Data. Any other slot reports no change.
        if (index == 0) {
            return onChangeDataButtonPositive((QuestionAiBaseDialog.ButtonViewModel) obj, i);
        }
        if (index == 1) {
            return onChangeDataButtonNegative((QuestionAiBaseDialog.ButtonViewModel) obj, i);
        }
        if (index != 2) {
            return false;
        }
        return onChangeData((QuestionAiBaseDialog.Data) obj, i);
    }

    @Override
    public void setData(@Nullable QuestionAiBaseDialog.Data data) {
        // Registers before storing so that property changes on the new Data are observed. Bit 2
        // then makes every Data-derived value rebind, and 3 is the same variable id that
        // setVariable accepts.
        updateRegistration(2, data);
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 3 is handled; any other id returns false and leaves the binding
        // untouched.
        if (3 != i) {
            return false;
        }
        setData((QuestionAiBaseDialog.Data) obj);
        return true;
    }

    /**
     * Maps Data property ids to dirty bits: 0 (all properties) to bit 2, 11 icon, 23 title, 24
     * typeface, 18 message, and 1 to bit 13, which feeds only the button visibility and
     * orientation path. Unlisted ids return false and set nothing.
     */
    private boolean onChangeData(QuestionAiBaseDialog.Data data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (i == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Negative model ids: 0 sets bit 1 and rereads everything about the button, 6 sets the
     * visibility bit 6, 18 the text bit 7 and 11 the icon bit 8.
     */
    private boolean onChangeDataButtonNegative(QuestionAiBaseDialog.ButtonViewModel buttonViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same ids as the negative handler, landing on bits 0, 3, 4 and 5. For example, id 18
     * sets 16, which matches 0x603d and 0x4015 but not 0x600d or 0x4025, so only the two positive
     * button texts are rewritten.
     */
    private boolean onChangeDataButtonPositive(QuestionAiBaseDialog.ButtonViewModel buttonViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }
}
