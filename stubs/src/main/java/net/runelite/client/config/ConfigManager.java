// Stand-in for the client: keeps settings in memory and serves a settings interface through a proxy.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, String.valueOf(value));
	}

	// Each @ConfigItem method answers the stored value, else the method's default
	public <T> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String value = item == null ? null : values.get(group + "." + item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			return convert(method.getReturnType(), value);
		}));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(Class<?> type, String value)
	{
		if (type.isEnum())
		{
			return Enum.valueOf((Class) type, value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		return value;
	}
}
