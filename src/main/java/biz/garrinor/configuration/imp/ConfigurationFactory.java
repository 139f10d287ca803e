/*
 * Serves configurations from classpath resources. Each name is loaded once from name.properties
 * into a Properties set when its reader is created. The returned reader then filters that set by
 * key prefix on every call and builds a new set each time.
 */
package biz.garrinor.configuration.imp;

import biz.garrinor.configuration.core.ConfigurationStrategy;
import biz.garrinor.configuration.core.PropertyValueReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Makes configurations read from classpath resources: configuration "name" is "name.properties".
 */
public final class ConfigurationFactory {

	private ConfigurationFactory() {
		// Util class constructor
	}

	public static ConfigurationStrategy makeConfiguration()
	{
		return ConfigurationFactory::createReader;
	}

	/**
	 * A missing resource gives a reader with no entries.
	 */
	private static PropertyValueReader createReader(String name)
	{
		Properties values = new Properties();

		// Try-with-resources closes the stream even when load fails, and that failure reaches the
		// caller as an UncheckedIOException.
		try (InputStream in = ConfigurationFactory.class.getClassLoader().getResourceAsStream(name + ".properties"))
		{
			if (in != null)
			{
				values.load(in);
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}

		return prefix -> {
			Properties selected = new Properties();
			for (String key : values.stringPropertyNames())
			{
				if (prefix == null || key.startsWith(prefix))
				{
					// With prefix "err." the key "err.E1" comes back as "E1"; a null prefix keeps
					// every key whole.
					selected.setProperty(key.substring(prefix == null ? 0 : prefix.length()), values.getProperty(key));
				}
			}
			return selected;
		};
	}

}
