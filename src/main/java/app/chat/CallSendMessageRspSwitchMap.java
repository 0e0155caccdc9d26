/*
 * Maps each CallSendMessageRsp ordinal to a small case number for switch statements: Success to 1,
 * Offline to 2, Transferring to 3, and any other constant to 0.
 */
package app.chat;

import com.gardera.quizai.core.message.CallSendMessageRsp;

public abstract class CallSendMessageRspSwitchMap {

    public static final int[] switchMap;

    static {
        int[] ordinals = new int[CallSendMessageRsp.values().length];
        switchMap = ordinals;
        // Each entry sits in its own try, so a constant that is absent at run time leaves its slot
        // at 0 and class initialization does not fail.
        try {
            ordinals[CallSendMessageRsp.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[CallSendMessageRsp.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[CallSendMessageRsp.Transferring.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
