/*
 * Suspend lambda that reads the saved grade id, maps it to a position from 0 to 4, and passes the
 * id to the adapter's onSelectGrade callback. It then reports a HUD_004 event with the adapter's
 * selectedId and that position. invoke builds a fresh instance through create and runs
 * invokeSuspend at once, and the body has no suspension point, so it runs to the end in one call.
 */
package com.gardera.quizai.views;

import com.dradenor.nlog.statistics.Statistics;

import app.config.AppPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 年级点击上报协程
 */
public final class GradeReportCoroutine extends SuspendLambda implements Function2 {
    public final GradeAdapter owner;

    public GradeReportCoroutine(GradeAdapter owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the coroutine was resumed with a failure result, before any side effect
        // runs.
        ResultKt.throwOnFailure(result);

        AppPreferences app = AppPreferences.INSTANCE;
        int gradeId = app.getSelectGradeId2();
        int pos;
        // For example, 3000 gives position 1, while any id not listed, such as 0, gives 4.
        switch (gradeId) {
            case 2000: pos = 0; break;
            case 3000: pos = 1; break;
            case 4000: pos = 2; break;
            case 5000: pos = 3; break;
            default:   pos = 4; break;
        }

        Function1 listener = owner.onSelectGrade;
        int selected = app.getSelectGradeId2();
        // The callback gets the raw grade id read again from preferences, not the mapped position.
        listener.invoke(selected);

        Statistics.INSTANCE.onNlogStatEvent("HUD_004",
                new String[]{"gradefrom", String.valueOf(owner.selectedId),
                        "gradeclick", String.valueOf(pos)});
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Each call gets its own instance bound to the same owner, started with Unit as its input.
        return ((GradeReportCoroutine) create(coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GradeReportCoroutine(owner, continuation);
    }
}
