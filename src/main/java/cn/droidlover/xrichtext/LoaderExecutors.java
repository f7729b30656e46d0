/*
 * Shares one thread pool for background loading work and one Handler bound to the main looper.
 * Work is submitted to the executor. A result reaches the UI thread by sending the Handler a
 * Message whose obj is an XRichText.ImageLoadCallback, whose onMainThread then runs there.
 */
package cn.droidlover.xrichtext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LoaderExecutors {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * On 4 processors this gives 5 core threads and a maximum of 9; threads beyond the core size
     * are only created when the queue refuses a task.
     */
    private static final int corePoolSize = cpuCount + 1;
    private static final int maximumPoolSize = cpuCount * 2 + 1;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named LoaderTask#1, LoaderTask#2 and so on, from a counter shared by
            // every thread this factory makes.
            return new Thread(runnable, "LoaderTask#" + threadCounter.getAndIncrement());
        }
    };

    /**
     * Threads above the core size that stay idle for 10 seconds are stopped.
     */
    public static final Executor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory);

    private static Handler infoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose obj is missing or is not a callback are ignored.
            if (msg != null && msg.obj != null && msg.obj instanceof XRichText.ImageLoadCallback) {
                ((XRichText.ImageLoadCallback) msg.obj).onMainThread();
            }
        }
    };

    public static Handler getMainHandler(){
        return infoHandler;
    }

        public static Executor getExecutor(){

        return executor;
    }
}
