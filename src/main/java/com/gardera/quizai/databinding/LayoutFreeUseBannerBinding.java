/*
 * Binds the views of the free-use banner layout when that layout is inflated straight into a
 * parent the caller supplies. inflate adds the layout's views to the parent and then calls bind on
 * the parent itself, so the parent becomes the root that getRoot returns. bind looks up four child
 * views by id and builds the binding only when all of them are found.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutFreeUseBannerBinding {
    /**
     * The view passed to bind. When coming through inflate this is the caller's parent, which
     * holds the banner's views rather than being one of them.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView freeUseHasFreeArrowIv;

    @NonNull
    public final ImageView freeUseIv;

    @NonNull
    public final TextView messageTv2;

    @NonNull
    public final ViewStub vsAdFreeUseBanner;

    private LayoutFreeUseBannerBinding(@NonNull View rootView,
            @NonNull ImageView freeUseHasFreeArrowIv, @NonNull ImageView freeUseIv,
            @NonNull TextView messageTv2, @NonNull ViewStub vsAdFreeUseBanner) {
        this.rootView = rootView;
        this.freeUseHasFreeArrowIv = freeUseHasFreeArrowIv;
        this.freeUseIv = freeUseIv;
        this.messageTv2 = messageTv2;
        this.vsAdFreeUseBanner = vsAdFreeUseBanner;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFreeUseBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the views must go into an existing
        // group and that group then becomes the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to the non-null parent, so no
        // separate addView is needed here.
        inflater.inflate(R.layout.layout_free_use_banner, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutFreeUseBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // If free_use_iv is absent, for example, the arrow image is found first, id then holds
        // R.id.free_use_iv, and the exception reads "Missing required view with ID:
        // …:id/free_use_iv"; the later views are not searched.
        missingId: {
            id = R.id.free_use_has_free_arrow_iv;
            ImageView freeUseHasFreeArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (freeUseHasFreeArrowIv == null) {
                break missingId;
            }

            id = R.id.free_use_iv;
            ImageView freeUseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (freeUseIv == null) {
                break missingId;
            }

            id = R.id.message_tv_2;
            TextView messageTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageTv2 == null) {
                break missingId;
            }

            id = R.id.vs_ad_free_use_banner;
            ViewStub vsAdFreeUseBanner = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsAdFreeUseBanner == null) {
                break missingId;
            }

            return new LayoutFreeUseBannerBinding(rootView, freeUseHasFreeArrowIv, freeUseIv,
                    messageTv2, vsAdFreeUseBanner);
        }
        // getResourceName turns the numeric id into the package:type/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
