package app.rating;

import android.util.Log;

import app.tasks.TaggedRunnable;
import com.dradenor.nlog.statistics.Statistics;
import com.gardera.quizai.ui.rating.RatingBottomSheetDialogView;
import com.gardera.quizai.utils.MainThreadPoster;
import com.gardera.quizai.views.ScanResultListener;

public final class RatingViewCallback implements ScanResultListener {
  public final RatingBottomSheetDialogView dialogView;

  public RatingViewCallback(RatingBottomSheetDialogView dialog) {
    this.dialogView = dialog;
  }

  /**
   * Reports the star (zero-based, so five stars is "4") and acts on it half a second later, once
   * the user has seen the stars fill: TaggedRunnable closes the sheet and opens the store page for
   * 4 or 5 stars.
   */
  @Override
  public void onScanRating(int rating) {
    Log.i("RatingBottomSheetDialog", "onRating star :" + rating);
    Statistics.onNlogStatEvent("GUB_110", "score1", String.valueOf(rating - 1));
    MainThreadPoster.INSTANCE.getHandler().postDelayed(new TaggedRunnable(rating, this, dialogView), 500L);
  }
}
