/*
 * Dismiss listener that hands the closing DialogInterface and a stored Kotlin function to one of
 * four static dismiss handlers, chosen by mode. Modes 0 to 2 expect a no-argument Function0 and
 * the default branch a one-argument Function1, so the target is held as the common Function type
 * to carry either.
 */
package com.gardera.quizai.views.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Function;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Function target;

    public DialogDismissListener(Function obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.mode;
        Function obj = this.target;
        switch (i) {
            case 0:
                ShareBottomSheetDialog$showDialog$2.handleDismiss((Function0) obj, dialogInterface);
                return;
            case 1:
                ShareBottomSheetDialog$showDialog$4.handleDismiss((Function0) obj, dialogInterface);
                return;
            case 2:
                ReportDialog.handleDismiss((Function0) obj, dialogInterface);
                return;
            // Mode 3 or any unlisted value takes this branch, which casts to Function1 and throws
            // if a Function0 was stored.
            default:
                LanguageBottomSheetDialog.handleDismiss((Function1) obj, dialogInterface);
                return;
        }
    }
}
