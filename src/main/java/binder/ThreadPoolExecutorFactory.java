/*
 * Builds pools whose core and maximum sizes are equal and whose idle threads may all exit.
 */
package binder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolExecutorFactory implements ExecutorFactory {
    public final ExecutorService createPool(int maxThreads, ThreadFactory threadFactory, int maxQueueSize) {
        // The queue is unbounded, so tasks beyond maxThreads wait rather than being rejected.
        // Threads idle for 60 seconds exit, so the pool can shrink to zero.
        ThreadPoolExecutor coreThreadsTimeoutSetExecutor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        coreThreadsTimeoutSetExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides ThreadPoolExecutor, so callers cannot cast back to resize it.
        return Executors.unconfigurableExecutorService(coreThreadsTimeoutSetExecutor);
    }

    ThreadPoolExecutorFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override
    public final ExecutorService createExecutor(ThreadFactory threadFactory, int maxQueueSize) {
        // Passes 1 as the thread count whatever its int argument, so each executor runs one task
        // at a time.
        return createPool(1, threadFactory, 1);
    }
}
