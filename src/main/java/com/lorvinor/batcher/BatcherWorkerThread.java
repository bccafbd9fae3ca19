/*
 * A process-wide thread pool for batcher work: a fixed-size pool sized by
 * calculateBestThreadCount, plus a single-thread scheduler for delayed tasks. Each task is wrapped
 * in a DebugRunnable that logs its name before and after it runs. An exception from a submitted
 * task would otherwise stay hidden inside its Future, so afterExecute pulls it out and rethrows it
 * on the pool thread.
 */
package com.lorvinor.batcher;

import android.os.StrictMode;

import com.lorvinor.customer.app.OLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public enum BatcherWorkerThread {

        INSTANCE, ;
        private static final int KEEP_ALIVE_TIME = 60;
        private final TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;
        /**
         * Caps the pool at three threads; for example, 8 processors give 3 and 2 processors give
         * 2. Instance field initializers run before the constructor body, so this value is already
         * set when calculateBestThreadCount reads it.
         */
        private final int defaultThreadCount = Math.min(Runtime.getRuntime().availableProcessors(), 3);
        private static final String CPU_LOCATION = "/sys/devices/system/cpu/";
        private static final String CPU_NAME_REGEX = "cpu[0-9]+";
        private ThreadPoolExecutor threadPool;
        private ScheduledThreadPoolExecutor scheduledThreadPool;

        BatcherWorkerThread() {
            int threadCount = calculateBestThreadCount();
            OLog.d("Number of threads %s", threadCount);
            // The core size equals the maximum and the queue is unbounded, so extra tasks wait in
            // the queue instead of being rejected.
            threadPool = new ThreadPoolExecutorErrors(threadCount, threadCount, KEEP_ALIVE_TIME, keepAliveTimeUnit, new LinkedBlockingQueue<Runnable>());
            // Delayed tasks from postDelayed run one at a time on this single thread.
            scheduledThreadPool = new ScheduledThreadPoolExecutor(1);
        }

        public Future<?> post(String name, Runnable runnable) {
            OLog.d("threadPool.toString --> \n %s", threadPool.toString());
            // submit wraps the task in a Future, which catches any exception it throws;
            // afterExecute is what brings that exception out.
            return threadPool.submit(new DebugRunnable(name, runnable));
        }

        public final ScheduledFuture<?> postDelayed(final String name, final Runnable runnable, long delayMillis) {
            OLog.d("schduledThreadPool.toString --> \n %s", scheduledThreadPool.toString());
            return scheduledThreadPool.schedule(new DebugRunnable(name, runnable), delayMillis, TimeUnit.MILLISECONDS);
        }

    @SuppressWarnings("unused")
        public void shutdown() {
            threadPool.shutdown();
        }


        public class ThreadPoolExecutorErrors extends ThreadPoolExecutor {

            public ThreadPoolExecutorErrors(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, LinkedBlockingQueue<Runnable> workQueue) {
                super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                super.afterExecute(r, t);
                // Because submit wraps tasks, t is null here even when a task threw. Calling get()
                // on the finished, non-cancelled Future returns the task's exception as the cause
                // of an ExecutionException.
                if (t == null && r instanceof Future<?> && !((Future<?>) r).isCancelled()) {
                    try {
                        Future<?> future = (Future<?>) r;
                        future.get();
                    } catch (CancellationException ce) {
                        t = ce;
                    } catch (ExecutionException ee) {
                        t = ee.getCause();
                    } catch (InterruptedException ie) {
                        // get() on a finished task does not block; if it is interrupted anyway,
                        // the flag is restored and t stays null.
                        Thread.currentThread().interrupt(); // ignore/reset
                    }
                }
                if (t != null) {
                    RuntimeException runtimeException = new RuntimeException(t);
                    // The new exception keeps the task's own stack trace, so the crash points at
                    // the failing code, not at this method.
                    runtimeException.setStackTrace(t.getStackTrace());
                    // Throwing from afterExecute ends this worker thread, and the pool starts a
                    // new one for later tasks.
                    throw runtimeException;
                }
            }
        }

        /**
         * Wraps a task with a name; toString returns that name.
         */
        static class DebugRunnable implements Runnable {

            private String tag;
            private Runnable runnable;

            DebugRunnable(String tag, Runnable runnable) {
                this.tag = tag;
                this.runnable = runnable;
            }

            public void run() {
                OLog.d("beforeExecute - %s", tag);
                // If the task throws, the after-log is skipped and the exception passes on to
                // afterExecute.
                runnable.run();
                OLog.d("afterExecute - %s", tag);
            }

            @Override
            public String toString() {
                return tag;
            }


        }

        /*
         * Counts the cpu entries in the system directory and uses the larger of
         * that and the available processors, never exceeding defaultThreadCount.
         */
        public int calculateBestThreadCount() {

            // Example: with 2 processors and 4 cpu entries, defaultThreadCount is 2 and the result
            // is min(2, max(2, 4)) = 2. With 8 processors and 8 entries, it is min(3, 8) = 3.
            int numberOfCPUCores;
            /*
             * Listing the cpu directory is a disk read, so allow it for this thread.
             */
            final StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
            File[] cpuInfoFiles;
            try {
                File cpuInfoDir = new File(CPU_LOCATION);
                final Pattern pattern = Pattern.compile(CPU_NAME_REGEX);
                cpuInfoFiles = cpuInfoDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // Matches names such as "cpu0" or "cpu12", but not other entries in that
                        // directory.
                        return pattern.matcher(filename).matches();
                    }
                });
            } catch (Throwable e) {
                OLog.w(e, "Failed to calculate accurate cpu count");
                // Any failure, and also a missing directory (where listFiles returns null), leaves
                // the entry count at 0, so the processor count alone decides.
                cpuInfoFiles = null;
            } finally {
                StrictMode.setThreadPolicy(oldThreadPolicy);
            }
            int cpuCount = cpuInfoFiles != null ? cpuInfoFiles.length : 0;

            // Calculate number of available cpu cores
            numberOfCPUCores = Math.max(1, Runtime.getRuntime().availableProcessors());

            // The max(1, ...) guard keeps the result at least 1, and the min caps it at
            // defaultThreadCount.
            return Math.min(defaultThreadCount, Math.max(numberOfCPUCores, cpuCount));
        }
}
