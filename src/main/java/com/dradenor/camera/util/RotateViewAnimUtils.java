/*
 * Routes a rotation to the right view: the two animated view types turn the short way round, any
 * other view jumps to the angle, and null is ignored.
 */
package com.dradenor.camera.util;

import android.view.View;

import com.dradenor.camera.view.RotateAnimImageView;
import com.dradenor.camera.view.RotateAnimTextView;

public final class RotateViewAnimUtils {
    private RotateViewAnimUtils() {
    }

    /** Turns a rotate-anim view to the angle; other views get the plain rotation. */
    public static void setRotation(View view, float degree) {
        if (view == null) {
            return;
        }
        // The text view's setter takes an int, so 89.7 becomes 89 there.
        if (view instanceof RotateAnimImageView) {
            ((RotateAnimImageView) view).setRotate(degree);
        } else if (view instanceof RotateAnimTextView) {
            ((RotateAnimTextView) view).setRotate((int) degree);
        } else {
            view.setRotation(degree);
        }
    }
}
