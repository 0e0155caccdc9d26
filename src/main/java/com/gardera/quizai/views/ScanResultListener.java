package com.gardera.quizai.views;

/**
 * Told of the star a user picks on a RatingBarView (1 for the first star).
 */
public interface ScanResultListener {
    void onScanRating(int rating);
}
