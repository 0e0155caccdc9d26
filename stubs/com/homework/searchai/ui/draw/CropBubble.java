// Stand-in for the AI SDK's question bubble (com.homework.searchai.ui.draw, in the feature_ai module): the
// bounds of one box that ZybAISDK.getChaiti found, from its left, top, right, bottom.
package com.homework.searchai.ui.draw;

import android.graphics.RectF;

public class CropBubble {
    public final RectF pathRectF;

    public CropBubble(int index, float[] box) {
        pathRectF = new RectF(box[0], box[1], box[2], box[3]);
    }
}
