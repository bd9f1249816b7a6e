package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private int sleepTicks;
    private String currentTask;

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }

    // Highest priority first; ties keep the order in which they were added
    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
    }

    public void clear() {
        tasks.clear();
    }

    // One pass, once a tick: each task in order, until a blocking one acts
    public void run() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = descriptor(task).name();
                if (descriptor(task).blocking()) {
                    return;
                }
            }
        }
    }

    void sleep(int ticks) {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    // Name of the last task that acted
    public String getCurrentTask() {
        return currentTask;
    }
}
