package biz.garrinor.logging.core;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Builds a log text from messages and throwables, in the order they are added.
 */
public class MessageBuilder {

	private final StringWriter text = new StringWriter();

	public MessageBuilder addMessage(String message)
	{
		this.text.append(message);
		return this;
	}

	/**
	 * Appends the throwable's whole stack trace, each "Caused by" with its class name and message.
	 */
	public MessageBuilder addThrowable(Throwable throwable)
	{
		throwable.printStackTrace(new PrintWriter(this.text, true));
		return this;
	}

	public String getMessage()
	{
		return this.text.toString();
	}

}
