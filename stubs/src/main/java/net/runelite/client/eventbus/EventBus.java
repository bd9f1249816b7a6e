// Stand-in for the client: hands each posted event to the @Subscribe methods of the registered objects.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private record Subscriber(Object target, Method method)
	{
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	// Subscribers declared on the object's class and its superclasses
	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class))
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(object, method));
				}
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.target == object);
	}

	// A subscriber that throws is logged, and the others still get the event
	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			// Matches with isInstance, so a supertype subscriber also gets subtype events;
			// RuneLite's bus looks up the exact event class and orders subscribers by priority.
			if (!subscriber.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.target, event);
			}
			catch (InvocationTargetException e)
			{
				log.warn("Uncaught exception in event subscriber", e.getCause());
			}
			catch (IllegalAccessException e)
			{
				log.warn("Event subscriber not callable", e);
			}
		}
	}
}
