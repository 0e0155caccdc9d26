/*
 * Thread pool for the OkHttp dispatcher that refuses to stop. In a test environment both shutdown
 * calls throw, and otherwise they return without stopping any thread, so the executor keeps
 * accepting calls.
 */
package com.baidu.homework.common.net.factory;

import app.device2.DeviceUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPoolExecutorImpl extends ThreadPoolExecutor {

    public ThreadPoolExecutorImpl(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void shutdown() {
        if (DeviceUtils.isTestEnvironment()) {
            throw new RuntimeException(" forbid okHttp shutdown ! ");
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (DeviceUtils.isTestEnvironment()) {
            throw new RuntimeException(" forbid okHttp shutdownNow ! ");
        }
        // No tasks are cancelled or drained, so the returned list is always empty.
        return Collections.emptyList();
    }
}
