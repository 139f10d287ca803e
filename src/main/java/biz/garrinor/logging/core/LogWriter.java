package biz.garrinor.logging.core;

public interface LogWriter {

	/**
	 * Writes the message at the given level to the log named after clazz.
	 */
	public void writeLog(LogLevel level, Class<?> clazz, String message);

}
