/*
 * Subclass whose a() reports its own field e instead of the inherited a.
 */
package com.android.volley;

public final class b_2 extends i_2 {
    public int e;

    public b_2() {
    }

    @Override // com.android.volley.i_2
    public final int a() {
        return this.e;
    }

    public final void c(int i) {
        // Negative values are ignored, so the previous e stays.
        if (i >= 0) {
            this.e = i;
        }
    }

    public b_2(int i, int i2) {
        super(i, i2);
    }
}
