package cn.draritro.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the SDK's background work. Tasks that keep a Looper running keep their thread, so the pool
 * grows as needed; its threads never hold up the app's exit.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "kkk-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
