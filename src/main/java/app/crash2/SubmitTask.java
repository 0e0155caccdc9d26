/*
 * When enabled, submits a core task carrying the callback to the core's own executor; otherwise it
 * does nothing, and call returns null in both cases.
 */
package app.crash2;

import androidx.emoji2.text.n_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import scheduling.Callback;

import core.Core;
import core.CoreTask;
import core.Workers;

public final class SubmitTask implements Callable {

    public final boolean enabled;
    public final Core config;
    public final Callback callback;

    public SubmitTask(boolean enabled, Core config, Callback callback) {
        this.enabled = enabled;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        if (this.enabled) {
            Core core = this.config;
            core.getClass();
            Callback callback = this.callback;
            // The wrapper receives the task, the executor and a new completion source; call
            // neither waits for nor returns that source's task.
            CoreTask task = new CoreTask(1, core, callback);
            ExecutorService executorService = Workers.POOL;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Executor executor = core.executor;
            executor.execute(new n_2(2, task, executor, taskCompletionSource));
            taskCompletionSource.getTask();
        }
        return null;
    }
}
