/*
 * Contract for building an ExecutorService from a thread factory and a thread limit.
 */
package binder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService createExecutor(ThreadFactory threadFactory, int maxThreads);
}
