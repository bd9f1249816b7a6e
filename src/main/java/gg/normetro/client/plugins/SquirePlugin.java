package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plug-in played by tasks: the manager runs them once every game tick while the plug-in is on
public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private final List<Task> registered = new ArrayList<>();
    @Inject
    private EventBus eventBus;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    public TaskManager getManager() {
        return manager;
    }

    public boolean isPaintDisabled() {
        return false;
    }

    @Override
    public void startUp() {
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (type.getAnnotation(TaskDescriptor.class).register()) {
                eventBus.register(task);
                registered.add(task);
            }
        }
        onStart();
    }

    @Override
    public void shutDown() {
        registered.forEach(eventBus::unregister);
        registered.clear();
        manager.clear();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }
}
