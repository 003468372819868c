package cn.draritro.sdk.task;

/**
 * Runs the SDK's background work, each task on a thread of its own: a task prepares a Looper for
 * its thread, and a thread holds one Looper only. The threads never hold up the app's exit.
 */
public class TaskExecutor {
    private static TaskExecutor instance;

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        Thread thread = new Thread(task, "kkk-task");
        thread.setDaemon(true);
        thread.start();
    }
}
