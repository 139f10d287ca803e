package biz.garrinor.businessutils.factory;

import biz.garrinor.integration.core.Context;
import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.core.MessageBuilder;
import biz.garrinor.logging.imp.LogWriterFactory;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Looks beans up in the beans context of {@link Context}.
 */
public final class BeanCreator {

	private final static LogWriter LOG = LogWriterFactory.makeLogWriter();

	private BeanCreator() {
		// Util class constructor
	}

	/**
	 * Returns the named bean, or null when there is no beans context or no such bean; a missing
	 * bean is logged only at TRACE.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T create(String beanName)
	{
		try
		{
			if (Context.containsBeansContext())
			{
				return (T) Context.getBean(beanName);
			}
		}
		catch (NoSuchBeanDefinitionException e)
		{
			String error = new MessageBuilder()
					.addMessage("Can't find a bean " + beanName + " ").addThrowable(e).getMessage();
			LOG.writeLog(LogLevel.TRACE, BeanCreator.class, error);
		}

		return null;
	}

}
