/*
 * Draws a shimmer: a translucent white mask over the whole view, with a moving band one fifth of
 * the width in which the mask is faded by a diagonal gradient. An ObjectAnimator on the PERCENT
 * property calls setPercent on each frame. setPercent advances offset in 35 px steps, wraps it
 * past the width and invalidates the band, and onDraw places the band at offset. onDraw relies on
 * bounds, clipRect and the shader created in onLayout. The constructor schedules the animation to
 * start and, eight seconds later, to end, after which the view is GONE.
 */
package com.gardera.quizai.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class LoadingProgressView extends View {
    public static final int INITIAL_OFFSET = 0;
    public int width;
    public int height;
    public int offset;
    public ObjectAnimator animator;
    public RectF bounds;
    public Rect clipRect;
    public final int[] gradientColors = new int[]{Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT};
    /**
     * The opaque centre sits at 0.6 of the gradient line with transparent edges at 0.4 and 0.8;
     * CLAMP keeps both ends transparent.
     */
    public final float[] gradientStops = new float[]{0.4F, 0.6F, 0.8F};
    public int frameCounter = 0;
    public final Paint shaderPaint = new Paint();
    public final Paint maskPaint;

    /**
     * get always reports 0 and set forwards to setPercent, which ignores the value, so the
     * animator serves only as a per-frame tick.
     */
    private static final Property<LoadingProgressView, Float> PERCENT =
            new Property<LoadingProgressView, Float>(Float.class, "percent") {
                @Override
                public Float get(LoadingProgressView view) {
                    return 0.0F;
                }

                @Override
                public void set(LoadingProgressView view, Float value) {
                    view.setPercent(value);
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.animator != null && !this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        this.bounds = new RectF(0.0F, 0.0F, (float) this.width, (float) this.height);
        this.clipRect = new Rect();
        this.clipRect.top = 0;
        this.clipRect.bottom = this.height;
        // The gradient runs along the view's diagonal and stays fixed to the view, so the moving
        // band reveals different parts of it.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight(), this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP);
        this.shaderPaint.setShader(gradient);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing draws until setInitAnimation has created the animator.
        if (animator == null) {
            return;
        }
        int left = this.offset;
        // The band is one fifth of the width, e.g. 200 px for width 1000, and is clamped to the
        // view's edges.
        int right = left + this.width / 5;
        if (left < 0) left = 0;
        if (right > this.width) right = this.width;
        // An empty band, as when offset equals width or width is 0, is widened by moving left back
        // one pixel.
        if (left == right) left--;
        if (left == right) {
            invalidate();
        } else {
            // The layer keeps DST_IN from acting on content beneath this view; inside the band the
            // mask survives only as far as the gradient is opaque.
            canvas.saveLayer(this.bounds, null, 31);
            canvas.drawRect(0.0F, 0.0F, this.width, this.height, this.maskPaint);
            this.clipRect.left = left;
            this.clipRect.right = right;
            canvas.drawRect(this.clipRect, this.shaderPaint);
            canvas.restore();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.getAnimation() != null) {
            this.clearAnimation();
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setPercent(float percent) {
        // A hidden view cancels its animator and stops advancing; onAttachedToWindow later
        // restarts an animator that is not running.
        if (!isShown()) {
            Animator currentAnimator = this.animator;
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }
            return;
        }
        // The first advance comes on the third call and later ones on every second call, since the
        // counter is reset to 0 and then incremented to 1.
        if (this.frameCounter > 1) {
            this.frameCounter = 0;
            // With width 350 the offsets go 0, 35, ..., 350; the next step gives 385, which
            // exceeds the width, so offset restarts at 0.
            offset = offset + 35;
            if (offset > width) {
                offset = INITIAL_OFFSET;
            }

            if (clipRect != null) {
                invalidate(clipRect);
            }
        }
        this.frameCounter++;
    }

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = new Paint();
        this.maskPaint.setColor(Color.parseColor("#55FFFFFF"));
        // setInitAnimation runs shortly after construction and setFinishAnimation after eight
        // seconds, so the shimmer shows for a bounded time.
        postDelayed(this::setInitAnimation, 3);
        this.postDelayed(()->setFinishAnimation(), 8000);
    }

    private void setInitAnimation() {
        this.animator = ObjectAnimator.ofFloat(this, PERCENT, new float[]{0.0F, 100.0F});
        // The long duration keeps ticks coming until setFinishAnimation or a detach cancels the
        // animator.
        this.animator.setDuration(1000000L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.start();
    }

    private void setFinishAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        // A zero-duration animator is started before the view goes GONE; once the view is hidden,
        // any further tick cancels it in setPercent.
        this.animator = ObjectAnimator.ofFloat(this, PERCENT, new float[]{0.0F, 100.0F});
        this.animator.setDuration(0L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.start();
        setVisibility(View.GONE);
    }

}
