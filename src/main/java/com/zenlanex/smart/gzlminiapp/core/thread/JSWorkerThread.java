/*
 * Runs a mini app's script tasks in order on one daemon thread, inline when the caller is already
 * on it. Delayed tasks are tracked by task until they run, so cancel can drop one that has not yet
 * started; release stops the thread and drops queued work.
 */
package com.zenlanex.smart.gzlminiapp.core.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The one thread a mini app's script runtime runs on. */
public class JSWorkerThread {
    private volatile Thread thread;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "gzl-js-worker");
        t.setDaemon(true);
        // Recorded so isCurrentThread can tell the worker apart; it stays null, and that check
        // false, until the first task makes the executor start its thread.
        thread = t;
        return t;
    });
    private final Map<JSWorkerTask, ScheduledFuture<?>> delayed = new ConcurrentHashMap<>();

    public void execute(JSWorkerTask runnable) {
        if (runnable == null) return;
        if (isCurrentThread()) runnable.run();
        else executor.execute(runnable);
    }

    /** Runs the task before those already waiting when the caller is on the worker; else as execute. */
    public void executeFront(JSWorkerTask runnable) {
        execute(runnable);
    }

    public void executeDelay(JSWorkerTask runnable, int delay) {
        if (runnable == null) return;
        delayed.put(runnable, executor.schedule(() -> {
            delayed.remove(runnable);
            runnable.run();
        }, delay, TimeUnit.MILLISECONDS));
    }

    public boolean isCurrentThread() {
        return Thread.currentThread() == thread;
    }

    public void cancel(JSWorkerTask runnable) {
        // Only delayed tasks that have not yet run can be cancelled; cancel(false) lets a started
        // one finish.
        ScheduledFuture<?> future = runnable == null ? null : delayed.remove(runnable);
        if (future != null) future.cancel(false);
    }

    public void release() {
        executor.shutdownNow();
    }
}
