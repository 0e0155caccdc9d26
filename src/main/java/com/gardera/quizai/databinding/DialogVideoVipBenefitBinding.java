/*
 * Gives typed access to the views of the dialog_video_vip_benefit layout: its root
 * ConstraintLayout, an inner ConstraintLayout, four ImageViews, three LinearLayouts and four
 * TextViews. The inflate overloads expand the layout and pass its root to bind. bind looks up each
 * view by ID and hands all of them to the private constructor, so every public field is set once
 * and never changes. If any required ID is absent, bind throws instead of returning a partly
 * filled object.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class DialogVideoVipBenefitBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a search of rootView's descendants, so this is a view below the root, not rootView
   * itself, even though it shares the layout's name.
   */
  @NonNull
  public final ConstraintLayout dialogVideoVipBenefit;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final TextView videoVipBenefitTipOne;

  @NonNull
  public final TextView videoVipBenefitTipThree;

  @NonNull
  public final TextView videoVipBenefitTipTwo;

  @NonNull
  public final ImageView videoVipDialogCloseIv;

  @NonNull
  public final LinearLayout videoVipDialogTipsOne;

  @NonNull
  public final LinearLayout videoVipDialogTipsThree;

  @NonNull
  public final LinearLayout videoVipDialogTipsTwo;

  @NonNull
  public final TextView videoVipDialogTitleDesc;

  private DialogVideoVipBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogVideoVipBenefit, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull TextView videoVipBenefitTipOne,
      @NonNull TextView videoVipBenefitTipThree, @NonNull TextView videoVipBenefitTipTwo,
      @NonNull ImageView videoVipDialogCloseIv, @NonNull LinearLayout videoVipDialogTipsOne,
      @NonNull LinearLayout videoVipDialogTipsThree, @NonNull LinearLayout videoVipDialogTipsTwo,
      @NonNull TextView videoVipDialogTitleDesc) {
    this.rootView = rootView;
    this.dialogVideoVipBenefit = dialogVideoVipBenefit;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.videoVipBenefitTipOne = videoVipBenefitTipOne;
    this.videoVipBenefitTipThree = videoVipBenefitTipThree;
    this.videoVipBenefitTipTwo = videoVipBenefitTipTwo;
    this.videoVipDialogCloseIv = videoVipDialogCloseIv;
    this.videoVipDialogTipsOne = videoVipDialogTipsOne;
    this.videoVipDialogTipsThree = videoVipDialogTipsThree;
    this.videoVipDialogTipsTwo = videoVipDialogTipsTwo;
    this.videoVipDialogTitleDesc = videoVipDialogTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_* attributes have no parent to be
   * resolved against and the view stays detached.
   */
  @NonNull
  public static DialogVideoVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the returned View is
    // the layout's own root and not the parent. The parent is still used for layout params and is
    // added to by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_video_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before searching. The first lookup that returns null breaks out
   * of the labelled block, and id then names that view. Lookups run in a fixed order, so with both
   * iv2 and iv3 absent the error reports iv2. A view that has the right ID but the wrong type
   * fails with ClassCastException at its cast, and so does a root that is not a ConstraintLayout.
   */
  @NonNull
  public static DialogVideoVipBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_video_vip_benefit;
      ConstraintLayout dialogVideoVipBenefit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoVipBenefit == null) {
        break missingId;
      }
      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }
      id = R.id.iv2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }
      id = R.id.iv3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }
      id = R.id.video_vip_benefit_tip_one;
      TextView videoVipBenefitTipOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoVipBenefitTipOne == null) {
        break missingId;
      }
      id = R.id.video_vip_benefit_tip_three;
      TextView videoVipBenefitTipThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoVipBenefitTipThree == null) {
        break missingId;
      }
      id = R.id.video_vip_benefit_tip_two;
      TextView videoVipBenefitTipTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoVipBenefitTipTwo == null) {
        break missingId;
      }
      id = R.id.video_vip_dialog_close_iv;
      ImageView videoVipDialogCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoVipDialogCloseIv == null) {
        break missingId;
      }
      id = R.id.video_vip_dialog_tips_one;
      LinearLayout videoVipDialogTipsOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoVipDialogTipsOne == null) {
        break missingId;
      }
      id = R.id.video_vip_dialog_tips_three;
      LinearLayout videoVipDialogTipsThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoVipDialogTipsThree == null) {
        break missingId;
      }
      id = R.id.video_vip_dialog_tips_two;
      LinearLayout videoVipDialogTipsTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoVipDialogTipsTwo == null) {
        break missingId;
      }
      id = R.id.video_vip_dialog_title_desc;
      TextView videoVipDialogTitleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoVipDialogTitleDesc == null) {
        break missingId;
      }

      return new DialogVideoVipBenefitBinding((ConstraintLayout) rootView,
          dialogVideoVipBenefit, iv1, iv2, iv3, videoVipBenefitTipOne, videoVipBenefitTipThree,
          videoVipBenefitTipTwo, videoVipDialogCloseIv, videoVipDialogTipsOne,
          videoVipDialogTipsThree, videoVipDialogTipsTwo, videoVipDialogTitleDesc);
    }
    // Reached only through a break, so id holds the first absent view's ID. getResourceName turns
    // it into the readable package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
