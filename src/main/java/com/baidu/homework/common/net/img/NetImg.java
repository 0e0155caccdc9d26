/*
 * Fluent builder for loading an image from a URL into an ImageView through Glide. Setters only
 * record options on the instance. into then checks the context, turns each recorded option into a
 * call on a Glide RequestBuilder, attaches a listener when a BindCallback is set, and starts the
 * load. The listener reads the same fields at callback time, so changing a NetImg while its load
 * runs changes what the callbacks see.
 */
package com.baidu.homework.common.net.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;


import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;

public class NetImg {
    /**
     * Zero means no placeholder; errorImageId uses zero the same way.
     */
    private int defaultImageId;
    private int errorImageId;
    private String url;
    private BindCallback bindCallback;
    /**
     * Reset on each into call and set by whichever listener method reports first, so the callback
     * runs at most once per load.
     */
    private boolean isBindCallbackInvoked;
    /**
     * -1 means no size override; into applies the override only when both width and height are
     * positive.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private ImageView.ScaleType defaultScaleType;
    private ImageView.ScaleType errorScaleType;
    private ImageView.ScaleType successScaleType;
    private Bitmap.Config mDecodeConfig = Bitmap.Config.RGB_565;
    private boolean resizeBitmap = true;
    private TransitionOptions mTransitionOptions;
    private int mBitmapDensity = -1;

    private Transformation transformer;

    private NetImg() {
    }

    public static NetImg create() {
        NetImg netImg = new NetImg();
        return netImg;
    }

    /**
     * Rejects only null or a finishing or destroyed Activity, because Glide.with fails on a
     * destroyed Activity; any other Context, such as the application, passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }

            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }


    public NetImg bindCallback(BindCallback callback) {
        this.bindCallback = callback;
        return this;
    }

    @Deprecated
    public NetImg resizeBitmap(boolean resize) {
        resizeBitmap = resize;
        return this;
    }

    @Deprecated
    public NetImg density(int density) {
        this.mBitmapDensity = density;
        return this;
    }

    public NetImg decodeConfig(Bitmap.Config config) {
        this.mDecodeConfig = config;
        return this;
    }

    public NetImg load(String url) {
        this.url = url;
        return this;
    }

    public NetImg placeholder(int id) {
        defaultImageId = id;
        return this;
    }

    public NetImg error(int id) {
        errorImageId = id;
        return this;
    }

    /**
     * Sets a square size; a value of 0 or less makes into skip the override.
     */
    public NetImg override(int size) {
        mWidth = size;
        mHeight = size;
        return this;
    }

    public NetImg override(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    @Deprecated
    public NetImg scaleTypes(ImageView.ScaleType defaultType, ImageView.ScaleType errorType, ImageView.ScaleType successType) {
        this.defaultScaleType = defaultType;
        this.errorScaleType = errorType;
        this.successScaleType = successType;
        return this;
    }

    /**
     * Changes only the success type; the placeholder and error types keep their earlier values.
     */
    public NetImg scaleTypes(ImageView.ScaleType successType) {
        this.successScaleType = successType;
        return this;
    }

    @CheckResult
    @NonNull
    public NetImg transition(@NonNull TransitionOptions transition) {
        this.mTransitionOptions = transition;
        return this;
    }

    public interface BindCallback {
        public void onSuccess(Drawable drawable, ImageView imageView);

        public void onError(ImageView imageView);
    }

    public void into(ImageView imageView) {
        into(imageView, null);
    }

    public NetImg transformer(Transformation transformer) {
        return this;
    }

    /**
     * Loads through the fragment when one is given, so the request follows its lifecycle;
     * otherwise it loads through the view's context. An invalid view context makes this return
     * null without loading, while a fragment with no context throws.
     */
    public  RequestBuilder into(final ImageView imageView, Fragment fragment) {
        isBindCallbackInvoked = false;
        final RequestBuilder requestBuilder;
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            requestBuilder = Glide.with(fragment).load(url);
        } else {
            if (!isValidContextForGlide(imageView.getContext())) {
                return null;
            }
            requestBuilder = Glide.with(imageView.getContext()).load(url);
        }


        int errorId = errorImageId;
        if (errorId != 0) {
            requestBuilder.error(errorId);
        }


        // The placeholder scale type is set on the view immediately, and only when a placeholder
        // is set.
        if (defaultImageId != 0) {
            if (defaultScaleType != null) {
                imageView.setScaleType(defaultScaleType);
            }
            requestBuilder.placeholder(defaultImageId);
        }

        // 指定宽高
        if (mWidth > 0 && mHeight > 0) {
            requestBuilder.override(mWidth, mHeight);
        }

        // ARGB_8888 selects ARGB decoding. RGB_565 falls through to default, so every other config
        // also decodes as RGB_565. A null config would throw NullPointerException in this switch.
        switch (mDecodeConfig) {
            case ARGB_8888:
                requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            case RGB_565:

            default:
                requestBuilder.format(DecodeFormat.PREFER_RGB_565);
                break;
        }

        if (successScaleType != null) {
            // CENTER_CROP and CENTER_INSIDE map to the matching Glide transforms, and any other
            // type, e.g. FIT_XY, becomes fitCenter. A null success type applies no transform.
            switch (successScaleType) {
                case CENTER_CROP:
                    requestBuilder.centerCrop();
                    break;
                case CENTER_INSIDE:
                    requestBuilder.centerInside();
                    break;

                default:
                    requestBuilder.fitCenter();
                    break;
            }
        }
        // 开启转换
        if (mTransitionOptions != null) {
            requestBuilder.transition(mTransitionOptions);
        }
        DownsampleStrategy option;
        option = DownsampleStrategy.DEFAULT;
        requestBuilder.downsample(option);

        // 回调结果
        if (bindCallback != null) {
            // Both methods return false, so Glide still puts the loaded or error drawable into the
            // view after the callback.
            RequestListener listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (!isBindCallbackInvoked) {
                        isBindCallbackInvoked = true;
                        bindCallback.onError(imageView);
                        // Set after onError, so it replaces any scale type the callback chose.
                        if (errorScaleType != null) {
                            imageView.setScaleType(errorScaleType);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // A resource that is not a Drawable leaves the flag clear, so a later result
                    // can still trigger the callback.
                    if (!isBindCallbackInvoked && resource instanceof Drawable) {
                        isBindCallbackInvoked = true;
                        bindCallback.onSuccess((Drawable) resource, imageView);
                    }
                    return false;
                }
            };
            requestBuilder.listener(listener);
        }

        requestBuilder.into(imageView);
        return requestBuilder;

    }

}
