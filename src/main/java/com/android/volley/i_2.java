/*
 * Holds an int a reported by a(), a fixed c, and a float d that is always 1.0; the no-argument
 * constructor passes 2500 and 1.
 */
package com.android.volley;

public class i_2 implements d0_2 {
    public final float d;
    public int b;
    public int a;
    public final int c;

    public i_2() {
        this(2500, 1);
    }

    public final int b() {
        return this.b;
    }

    @Override // com.android.volley.d0_2
    public int a() {
        return this.a;
    }

    public i_2(int i, int i2) {
        this.a = i;
        this.c = i2;
        this.d = 1.0f;
    }
}
