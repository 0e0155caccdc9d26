/*
 * Draws a camera framing overlay: a mask over the whole view and, in new-line mode, a rounded
 * guide rectangle cut out of that mask with a CLEAR transfer mode and then outlined. Where the
 * rectangle goes depends on the rotation: at 0 or 180 degrees it is a wide band of fixed height,
 * centred vertically and lifted by GUIDE_OFFSET. At 90 or 270 degrees it is a fixed-width column
 * running from below the status bar and an optional top view to above an optional bottom view and
 * the bottom padding. Only setRotate requests a redraw; the other setters just store values for
 * the next onDraw.
 */
package com.gardera.quizai.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gardera.quizai.R;
import com.tencent.mars.xlog.Log;
import ga.AppInfo;
import app.core.ServiceLocator;
import util.DensityUtil;

public class CameraGuideLineView extends View {

    public int viewWidth = 0;
    public int viewHeight = 0;

    public float guideTop;
    public int cornerRadius = 0;
    public int strokeWidth = 0;
    public RectF guideRect;
    public float defaultGuideTop;

    public boolean isNewLine = false;
    /**
     * Only read when isNewLine is false; then a false value makes onDraw return before
     * super.onDraw.
     */
    public boolean isVisible = true;
    public final Paint clearPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final TextPaint textPaint = new TextPaint();

    // UI metrics
    public final int leftRight = DensityUtil.dpToPx(24);
    /**
     * topBottom is the vertical gap above and below the sideways column; leftRight is the
     * horizontal inset of the upright band.
     */
    public final int topBottom = DensityUtil.dpToPx(12);

    public PorterDuffXfermode clearXfermode;
    public float rotation;

    /**
     * When set, its current height plus extraMarginBottom is kept clear below the sideways guide;
     * when null, only extraMarginBottom is.
     */
    public View marginBottomView = null;
    public int extraMarginTop = 0;

    public int extraMarginBottom = 0;


    /**
     * Runs from every constructor after super(). By then field initializers such as maskPaint,
     * strokePaint and lineColor have already run, so they can be configured here.
     */
    public final void setup(Context context) {
        clearPaint.setColor(0xCCFFFFFF);
        fillPaint.setColor(0xCCFFFFFF);
        strokePaint.setColor(0xCCFFFFFF);
        cornerRadius = DensityUtil.dpToPx(16);
        strokeWidth = DensityUtil.dpToPx(1.5f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(8);
        textPaint.setTextSize(DensityUtil.spToPx(getContext(), 16f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ServiceLocator.appContext.getColor(R.color.white));

        // CLEAR erases whatever the paint covers; onDraw gives it to fillPaint so that drawing the
        // guide rect punches a hole in the mask.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        maskPaint.setColor(lineColor);
        maskPaint.setAntiAlias(true);
        context.getString(R.string.instruction);
        new Rect(0, 0, DensityUtil.getDisplayMetrics().widthPixels, DensityUtil.getDisplayMetrics().heightPixels);
    }

    public CameraGuideLineView(Context context) {
        super(context);
        setup(context);
    }

    public CameraGuideLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CameraGuideLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * The value is stored as the extra bottom margin, whatever the parameter is called; it is read
     * on the next draw, which this setter does not request.
     */
    public void setExtraMarginBottom(int toastMarginTop) {
        this.extraMarginBottom = toastMarginTop;
    }

    public void setMarginBottomView(View bottomView) {
        this.marginBottomView = bottomView;
    }

    /**
     * Top counterpart of marginBottomView: its height plus extraMarginTop pushes the sideways
     * guide's top edge down.
     */
    public View marginTopView = null;

    public int getExtraMarginTop() {
        return extraMarginTop;
    }

    public void setExtraMarginTop(int extraMarginTop) {
        this.extraMarginTop = extraMarginTop;
    }


    public void setMarginTopView(View marginTopView) {
        this.marginTopView = marginTopView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Log.d("CameraGuideLineView_toastMarginTop", "=======height ->${height}" + viewHeight);
        if (showMask) {
            maskRect.set(0, 0, viewWidth, viewHeight);
            canvas.drawRect(maskRect, maskPaint);
        }
        fillPaint.setXfermode(clearXfermode);
        clearPaint.setXfermode(clearXfermode);
        Log.d("CameraGuideLineView_toastMarginTop", "isNewLine ->" + isNewLine + " rotate ->" + rotation);
        // Example: viewHeight 2000, bottom padding 0, GUIDE_HEIGHT 570 and GUIDE_OFFSET 150 give
        // (2000 - 570 - 0) / 2 - 150 = 565.
        defaultGuideTop = (viewHeight - GUIDE_HEIGHT - getPaddingBottom()) / 2f - GUIDE_OFFSET;
        if (isNewLine) {
            int newWidth = GUIDE_HEIGHT;
            int newHeight = GUIDE_HEIGHT;
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Exact float comparison; any other rotation leaves guideRect as an earlier draw set
            // it.
            if (rotation == 0 || rotation == 180) {
                guideTop = (viewHeight - newHeight - getPaddingBottom()) / 2f - GUIDE_OFFSET;
                // The band spans the width minus leftRight on each side; with viewWidth 1080,
                // leftRight 72 and guideTop 565 it runs from (72, 565) to (1008, 1135).
                guideRect = new RectF(leftRight, guideTop, viewWidth - leftRight, guideTop + newHeight);
                DensityUtil.spToPx(getContext(), 20f);
            } else if (rotation == 90 || rotation == 270) {
                // getHeight() is 0 until the margin view is laid out, so before that only the
                // extra margin counts.
                int heightBottom = marginBottomView == null? extraMarginBottom : (marginBottomView.getHeight() + extraMarginBottom);
                int heightTop = marginTopView == null? extraMarginTop : (marginTopView.getHeight() + extraMarginTop);
                // The column is centred horizontally, e.g. viewWidth 1080 and width 570 give left
                // 255 and right 825. Vertically it runs from below the status bar, topBottom and
                // heightTop to above topBottom, heightBottom and the bottom padding.
                guideRect = new RectF((viewWidth - newWidth)/ 2f, AppInfo.getStatusBarHeight(getContext()) + topBottom + heightTop, newWidth + (viewWidth - newWidth)/ 2f,    viewHeight - topBottom - heightBottom - getPaddingBottom());
            }

            // Clear the guide area out of the mask
            canvas.drawRoundRect(guideRect, cornerRadius, cornerRadius, fillPaint);
            // Outline the guide area
            canvas.drawRoundRect(guideRect, cornerRadius, cornerRadius, strokePaint);

        } else if (!isVisible) {
            // Hiding applies only outside new-line mode, and the mask drawn above is already on
            // the canvas.
            return;
        }
        super.onDraw(canvas);
    }


    /**
     * Leaving new-line mode resets isVisible to true; neither change requests a redraw.
     */
    public void setNewLine(boolean newLine) {
        isNewLine = newLine;
        if (!newLine) this.isVisible = true;
    }
    public void setRotate(float rotate) {
        this.rotation = rotate;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    /**
     * Converted once at class initialisation: GUIDE_HEIGHT is the guide's fixed side length and
     * GUIDE_OFFSET lifts the upright band above centre.
     */
    public static final int GUIDE_HEIGHT = DensityUtil.dpToPx(190);
    public static final int GUIDE_OFFSET =  DensityUtil.dpToPx(50);

    public boolean showMask = true;

    public final RectF maskRect = new RectF();
    public final Paint maskPaint = new Paint();
    public final int lineColor = getResources().getColor(R.color.yellow_color);

    /**
     * Outline of the guide frame
     */
    public final Paint strokePaint = new Paint();
    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
    }
}
