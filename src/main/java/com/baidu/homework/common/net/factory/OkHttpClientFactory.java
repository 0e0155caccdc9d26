/*
 * Builds OkHttp clients whose dispatcher runs on a custom executor, and hands out builders derived
 * from one client held by the process-wide singleton. createClientBuilder calls newBuilder on that
 * shared client, so the clients built from it share its underlying pools. It then passes the
 * builder to every registered observer before returning it. Registering, removing and notifying
 * observers all lock the factory instance, and the list never holds the same observer twice.
 */
package com.baidu.homework.common.net.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import base.Constraints;
import base.DelAccountWorker;

public class OkHttpClientFactory {
    private final DelAccountWorker mOkHttpClient;

    private final List<IObserver> observerList = new ArrayList<>();

    public interface IObserver {
        void onCreated(OkHttpClient.Builder builder);
    }

    public static OkHttpClient createClient(){
        return createOKHttpClient();
    }

    private static OkHttpClient createOKHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Core size 0 with an unbounded maximum and a SynchronousQueue means each call goes
        // straight to an idle thread or a new one, and threads left idle for 60 seconds exit.
        ThreadPoolExecutor executor = new ThreadPoolExecutorImpl(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), Util.threadFactory("Zyb-OkHttp-Dis", false));
        builder.dispatcher(new Dispatcher(executor));
        return builder.build();
    }

    public static OkHttpClientFactory getInstance() {
        return INSTANCE.getInstance2();
    }

    public OkHttpClient.Builder createClientBuilder() {
        //OKHttpClient再创建新的OKHttpClient可以共享底层实例
        OkHttpClient.Builder builder = ((OkHttpClient) mOkHttpClient.get()).newBuilder();
        // Locking here matches register and unregister, so the list cannot change mid-iteration
        // and throw ConcurrentModificationException.
        synchronized (this) {
            for (IObserver observer : observerList) {
                observer.onCreated(builder);
            }
        }
        return builder;
    }

    public synchronized void registerObserver(IObserver observer) {
        if (!observerList.contains(observer)) {
            observerList.add(observer);
        }
    }

    public synchronized void unregisterObserver(IObserver observer) {
        if (observerList.contains(observer)) {
            observerList.remove(observer);
        }
    }

    public static class INSTANCE {
        /**
         * Created while the holder class is initialized, which the JVM does once, so every
         * getInstance call returns the same factory.
         */
        private final static OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

        public static OkHttpClientFactory getInstance2() {
            return INSTANCE;
        }

        private INSTANCE() {}
    }

    private OkHttpClientFactory() {
        mOkHttpClient = new DelAccountWorker(new Constraints() {
            @Override
            public OkHttpClient create() {
                return createClient();
            }
        });
    }

}
