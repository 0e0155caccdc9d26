/*
 * Lists the int ids of raw resources under type prefix 0x7f13. Resources.openRawResource turns
 * each id into an InputStream over the file's unprocessed bytes.
 */
package com.gardera.quizai;

public final class R$raw {
    public static final int auto_render = 0x7f130003;
    public static final int beep = 0x7f130004;
    public static final int katex_css = 0x7f130008;
    public static final int katex_js = 0x7f130009;
    public static final int keep = 0x7f13000a;
    public static final int query_message_dom = 0x7f13000c;
}
