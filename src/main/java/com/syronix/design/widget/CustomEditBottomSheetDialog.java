/*
 * Extends the height-adjusting bottom sheet so that, after the base setup, it applies its own peek
 * height and window height whenever those public fields are above zero, anchoring the window to
 * the bottom of the screen. It also turns off the base class's resizing on focus change.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomEditBottomSheetDialog extends CustomHeightBottomSheetDialog {

    public int height2;
    public Window window2;
    public int peekHeight2;

    public CustomEditBottomSheetDialog(Context context, int peekHeight, int height) {
        super(context, peekHeight, height);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (peekHeight2 > 0 && getSheetBehavior() != null) {
            getSheetBehavior().setPeekHeight(peekHeight2);
        }
        if (height2 > 0) {
            // Nothing in this class assigns window2, so callers must set it before the dialog is
            // created whenever height2 is positive.
            window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height2);
            window2.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * This empty override skips the base class's resizing to the measured height, so the sizes set
     * in onCreate remain in place.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }
}
