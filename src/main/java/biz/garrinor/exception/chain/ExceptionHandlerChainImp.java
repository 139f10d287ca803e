/*
 * Default handler chain whose handlers are those in a bean named defaultExceptionHandlers, when
 * one exists, plus the built-in catch-all, coded and property-mapped handlers. A plain throwable
 * goes to the best-scoring handler. An ExceptionListThrowable is split, each member is handled on
 * its own, and the results are wrapped in one MULTIPLE info.
 */
package biz.garrinor.exception.chain;

import biz.garrinor.businessutils.factory.BeanCreator;
import biz.garrinor.exception.commons.CommonExceptionCodes;
import biz.garrinor.exception.commons.ExceptionListThrowable;
import biz.garrinor.integration.core.Context;
import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.core.MessageBuilder;
import biz.garrinor.logging.imp.LogWriterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;

public class ExceptionHandlerChainImp extends AbstractExceptionHandlerChain implements ExceptionHandlerChain  {

	private final static LogWriter LOG = LogWriterFactory.makeLogWriter();
	private final static String HANDLERS_BEAN = "defaultExceptionHandlers";
	
	/**
	 * Static, so every chain instance shares it; it is both a list member and the fallback in
	 * discoverHandler.
	 */
	private final static AnyExceptionHandler DEFAULT_EXCEPTIONHANDLER = new AnyExceptionHandler(); 
	
	private List<ExceptionHandler> makeHandlersFromBean() 
	{
		try 
		{
			 // Without a beans context no lookup is attempted and only the built-in handlers are
			 // used; a missing bean is logged at TRACE and also gives an empty list.
			 if (Context.containsBeansContext())
			 {				 
				 return (List<ExceptionHandler>) Context.getBean(HANDLERS_BEAN);				 
			 }
		} 
		catch (NoSuchBeanDefinitionException e) 
		{
			String error = new MessageBuilder()
					.addMessage("Can't find a bean " + HANDLERS_BEAN + " ").addThrowable(e).getMessage();
			LOG.writeLog(LogLevel.TRACE, BeanCreator.class, error);
		}  
		
		return Collections.emptyList();		
	}	
	
	@Override
	protected ExceptionHandler discoverHandler(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) 
	{
		ExceptionHandler handler = super.discoverHandler(normalizedException, exceptionHandlerContext);
		// Null only when every handler scored below zero; the catch-all then handles the exception
		// anyway.
		if (handler==null)
		{
			handler=DEFAULT_EXCEPTIONHANDLER;
		}
		
		return handler;
	}

	@Override
	protected List<ExceptionHandler> makeExceptionHandlers() 
	{
		// The result is copied into a new ArrayList before adding, since Collections.emptyList()
		// rejects add and sort; the copy also keeps the bean's own list from being reordered by
		// the sort in loadExceptionHandlers.
		List<ExceptionHandler> exceptionHandlers = this.makeHandlersFromBean();

		//not unmodifiable list
		exceptionHandlers = new ArrayList<>(exceptionHandlers);
		
		//The default one
		exceptionHandlers.add(DEFAULT_EXCEPTIONHANDLER);
		
		//The hardcoded imp
		exceptionHandlers.add(new CodedExceptionHandler());
		exceptionHandlers.add(new PropsMappedExceptionHandler());
		
		return exceptionHandlers;
	}
	
	private ExceptionInfo tryHandle(Throwable throwable,ExceptionHandlerContext exceptionHandlerContext)
	{		
		ExceptionHandler handler = this.discoverHandler(throwable, exceptionHandlerContext);
		
		if (handler!=null)
		{			
			return handler.handle(throwable, exceptionHandlerContext);
		}
		else
		{
			return null;
		}				
	}
	
	private ExceptionInfo tryHandle(ExceptionListThrowable exceptionList,ExceptionHandlerContext exceptionHandlerContext)
	{
		Collection<Throwable> throwables = exceptionList.getThrowables();
		
		List<ExceptionInfo> infos=new ArrayList<>();
		
		for (Throwable th : throwables)
		{
			// Members are handled independently, and a member whose handler returns null is left
			// out of the extra info.
			ExceptionInfo exceptionInfo=this.tryHandle(th, exceptionHandlerContext);
			if (exceptionInfo!=null)
			{
				infos.add(exceptionInfo);
			}
		}
		
		// The wrapper carries the MULTIPLE code and the whole list's text as detail even if no
		// member produced an info; extraInfo is then an empty list.
		String code = CommonExceptionCodes.MULTIPLE;
		String message = "Multiple exceptions";		
		String detail = new MessageBuilder().addThrowable(exceptionList).getMessage();
				
		ExceptionInfo exceptionInfo = new ExceptionInfo(code, message,detail);
		exceptionInfo.setExtraInfo(infos);				
		
		return exceptionInfo;
	}
	
	
	@Override
	public ExceptionInfo handle(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) 			
	{		
		if (normalizedException instanceof ExceptionListThrowable)
		{
			ExceptionListThrowable exceptionList = (ExceptionListThrowable) normalizedException;
			
			return this.tryHandle(exceptionList, exceptionHandlerContext);			
		}
		else
		{
			return this.tryHandle(normalizedException, exceptionHandlerContext);			
		}		
	}
	
	
}
