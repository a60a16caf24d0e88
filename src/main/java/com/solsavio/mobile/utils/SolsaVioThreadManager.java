package com.solsavio.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pool every network call leaves the UI thread through. Its threads are daemons, so they never
 * keep the process alive.
 */
public class SolsaVioThreadManager {

    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SolsaVio #" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });
}
