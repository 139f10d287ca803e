package biz.garrinor.integration.core;

import org.springframework.context.ApplicationContext;

/**
 * Holds the caller's Spring context, the beans context that the library reads its beans from.
 */
public final class Context {

	private static ApplicationContext beansContext;

	private Context() {
		// Util class constructor
	}

	/**
	 * Hands in the caller's context; null removes it.
	 */
	public static void setBeansContext(ApplicationContext beansContext) {
		Context.beansContext = beansContext;
	}

	public static boolean containsBeansContext() {
		return beansContext != null;
	}

	/**
	 * Throws Spring's NoSuchBeanDefinitionException when the context has no such bean.
	 */
	public static Object getBean(String name) {
		return beansContext.getBean(name);
	}

}
