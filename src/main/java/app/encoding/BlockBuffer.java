/*
 * Holds a fixed number of BlockRow rows plus a cursor, and turns them into a scaled byte matrix.
 * currentIndex starts at -1, so a caller must advance it before getCurrent, which otherwise
 * throws. toByteMatrix repeats each row vertically and widens it horizontally.
 */
package app.encoding;

import java.lang.reflect.Array;

import app.blocks.BlockRow;

public final class BlockBuffer {
    public final BlockRow[] blocks;
    public final int blockCount;
    public final int blockLength;
    public int currentIndex;

    public BlockBuffer(int i, int i2) {
        this.blocks = new BlockRow[i];
        int length = this.blocks.length;
        for (int i3 = 0; i3 < length; i3++) {
            // Each row is constructed with (i2 + 4) * 17 + 1; for i2 = 2 that is 103, while
            // blockLength becomes 34.
            this.blocks[i3] = new BlockRow(((i2 + 4) * 17) + 1);
        }
        this.blockLength = i2 * 17;
        this.blockCount = i;
        this.currentIndex = -1;
    }

    public final BlockRow getCurrent() {
        return this.blocks[this.currentIndex];
    }

    // Each row is stretched horizontally by i and repeated i2 times; rows are stored bottom-up.
    public final byte[][] toByteMatrix(int i, int i2) {
        int i3 = this.blockCount * i2;
        byte[][] bArr = (byte[][]) Array.newInstance(byte.class, i3, this.blockLength * i);
        for (int i4 = 0; i4 < i3; i4++) {
            byte[] bArr2 = this.blocks[i4 / i2].bytes;
            byte[] bArr3 = new byte[bArr2.length * i];
            for (int i5 = 0; i5 < bArr3.length; i5++) {
                // Each source byte is copied i times; with i = 3, output positions 0 to 2 all take
                // source byte 0.
                bArr3[i5] = bArr2[i5 / i];
            }
            // Example: blockCount 3 and i2 2 give 6 output rows, and source row 0 fills output
            // rows 5 and 4.
            bArr[(i3 - i4) - 1] = bArr3;
        }
        return bArr;
    }
}
