package app.camera3;

/**
 * Tells a dark preview from a lit one, from the luma rows of a frame.
 */
public final class PreviewBrightness {
    /** Mean luma under which the scene counts as dark. */
    public static final int DARK_LEVEL = 40;

    private PreviewBrightness() {
    }

    /**
     * 1 when the mean luma of the frame (every 8th pixel of every 8th row, rows stride bytes apart)
     * is under DARK_LEVEL, else 0. A stride shorter than the width is read as the width.
     */
    public static int level(int stride, int width, int height, byte[] data) {
        int rowStride = Math.max(stride, width);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < height; y += 8) {
            for (int x = 0; x < width; x += 8) {
                int index = y * rowStride + x;
                if (index < data.length) {
                    sum += data[index] & 0xff;
                    count++;
                }
            }
        }
        return count > 0 && sum / count < DARK_LEVEL ? 1 : 0;
    }
}
