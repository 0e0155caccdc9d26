package app.rating;

import com.gardera.quizai.ui.rating.RatingBottomSheetDialogView;
import com.gardera.quizai.views.ScanResultListener;

public final class RatingViewCallback implements ScanResultListener {
  public final RatingBottomSheetDialogView dialogView;

  public RatingViewCallback(RatingBottomSheetDialogView dialog) {
    this.dialogView = dialog;
  }
}
