// Stand-in for the on-device AI SDK's question detection (com.syronix.ai, native models in the feature_ai
// module that can't be had): getChaiti finds the question in the picture as the box around its ink, the
// pixels clearly darker than the page, within the region it is given.
package com.syronix.ai;

public class ZybAISDK {
    /** Luminance below the page's average by this much counts as ink. */
    private static final int INK_CONTRAST = 48;

    public static class ZybExtraInformation {
        public String p_extra_information = "";
        public boolean p_is_upload = false;
    }

    /**
     * pixels: RGBA rows of width x height (bytesPerPixel 4); region: left, top, right, bottom to search.
     * Returns the boxes found ({left, top, right, bottom}, padded by a fiftieth of the picture), none when
     * the region holds no ink.
     */
    public static float[][] getChaiti(byte[] pixels, int width, int height, int bytesPerPixel, float[] region,
                                      String clazz, ZybExtraInformation info, int workType) {
        if (pixels == null || width <= 0 || height <= 0 || bytesPerPixel < 3
                || pixels.length < (long) width * height * bytesPerPixel) {
            return new float[0][];
        }
        int left = 0, top = 0, right = width, bottom = height;
        if (region != null && region.length >= 4) {
            left = clamp((int) region[0], 0, width);
            top = clamp((int) region[1], 0, height);
            right = clamp((int) Math.ceil(region[2]), left, width);
            bottom = clamp((int) Math.ceil(region[3]), top, height);
        }
        long sum = 0;
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                sum += luminance(pixels, (y * width + x) * bytesPerPixel);
                count++;
            }
        }
        if (count == 0) {
            return new float[0][];
        }
        int threshold = (int) (sum / count) - INK_CONTRAST;
        int minX = right, minY = bottom, maxX = -1, maxY = -1;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (luminance(pixels, (y * width + x) * bytesPerPixel) < threshold) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        info.p_extra_information = "{\"workType\":" + workType + ",\"boxes\":" + (maxX < 0 ? 0 : 1) + "}";
        info.p_is_upload = false;
        if (maxX < 0) {
            return new float[0][];
        }
        float pad = Math.max(width, height) / 50f;
        return new float[][]{{Math.max(left, minX - pad), Math.max(top, minY - pad),
                Math.min(right, maxX + 1 + pad), Math.min(bottom, maxY + 1 + pad)}};
    }

    private static int luminance(byte[] pixels, int i) {
        return (299 * (pixels[i] & 0xff) + 587 * (pixels[i + 1] & 0xff) + 114 * (pixels[i + 2] & 0xff)) / 1000;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
