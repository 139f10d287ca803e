/*
 * Bean factory for exception handler chains under the base name exceptionHandlerChains; the kind
 * default returns one lazily created ExceptionHandlerChainImp shared by all callers, and any other
 * kind yields null.
 */
package biz.garrinor.exception.chain;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class ExceptionHandlerChainFactory extends AbstractBeanFactory<ExceptionHandlerChain> {

	private final static String BEAN_BASE="exceptionHandlerChains";
	private final static String DEFAULT = "default";
	
	private static ExceptionHandlerChain defaultChain;

	public ExceptionHandlerChainFactory() {
		super(BEAN_BASE);
	}

	
	private synchronized static void loadDefaultChain()
	{
		// Re-checked under the class lock so that concurrent first calls create only one chain.
		if (defaultChain == null)
		{			
			defaultChain = new ExceptionHandlerChainImp();
		}
	}
	
	private static ExceptionHandlerChain getDefaultChain()
	{
		if (defaultChain==null)
		{
			loadDefaultChain();
		}
		
		return defaultChain;
	}	
	
	@Override
	protected ExceptionHandlerChain makeStatic(String kind) {
		if (DEFAULT.equals(kind))
		{
			return getDefaultChain();
		}
		else
		{
			return null;
		}
	}





}
