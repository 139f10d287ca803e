/*
 * Maps the library's log levels to java.util.logging levels; TRACE logs at FINEST.
 */
package biz.garrinor.logging.core;

import java.util.logging.Level;

public enum LogLevel {

	TRACE(Level.FINEST);

	private final Level level;

	LogLevel(Level level)
	{
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

}
