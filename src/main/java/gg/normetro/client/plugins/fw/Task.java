package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // True when the task acted this tick
    public abstract boolean run();

    // The manager runs no task for that many following ticks; it never blocks, so event handlers may call it
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
