package biz.garrinor.logging.imp;

import biz.garrinor.logging.core.LogWriter;

import java.util.logging.Logger;

/**
 * Makes log writers that write through java.util.logging.
 */
public final class LogWriterFactory {

	private LogWriterFactory() {
		// Util class constructor
	}

	public static LogWriter makeLogWriter()
	{
		return (level, clazz, message) -> Logger.getLogger(clazz.getName()).log(level.getLevel(), message);
	}

}
