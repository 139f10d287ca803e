/*
 * Picks the handler that scores a given exception best. Subclasses supply the handler list once;
 * it is sorted by descending priority on first use and cached, then discoverHandler asks each
 * handler for its handling index in that order.
 */
package biz.garrinor.exception.chain;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbstractExceptionHandlerChain {

	
	/**
	 * Volatile so the unlocked null check in getExceptionHandlers sees the fully sorted list
	 * stored by the synchronized loader.
	 */
	private volatile Collection<ExceptionHandler> exceptionHandlers;
	
	
	protected abstract List<ExceptionHandler> makeExceptionHandlers();
	
	private synchronized void loadExceptionHandlers()
	{
		if (this.exceptionHandlers == null)			
		{
			List<ExceptionHandler> exceptionHandlersT=this.makeExceptionHandlers();			
			
			//sorting
			Collections.sort(exceptionHandlersT,new Comparator<ExceptionHandler>(){
				 
			    public int compare(ExceptionHandler o1, ExceptionHandler o2) {
			    	int priority1=o1.getPriority();
			    	int priority2=o2.getPriority();
			    	
			        return priority2-priority1;
			    }
			});
			
			this.exceptionHandlers = exceptionHandlersT;
		}
	}
	
	
	private Collection<ExceptionHandler> getExceptionHandlers()
	{
		if (this.exceptionHandlers == null)
		{
			this.loadExceptionHandlers();					
		}
		return exceptionHandlers;
	}
		
	
	protected ExceptionHandler discoverHandler(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext)
	{
		Collection<ExceptionHandler> handlers=this.getExceptionHandlers();
		
		//We have the more specific handler
		ExceptionHandler bestHandler=null;
		// Starting at 0 means handlers returning -1 are never chosen, and ties go to the later,
		// lower-priority handler because of >=; null comes back only if every score is negative.
		int maxIndex=0;
		
		for (ExceptionHandler handler : handlers)
		{
			int index=handler.handlingIndex(normalizedException, exceptionHandlerContext);
			
			//Look for an exact (SUPER) match
			if (index==Short.MAX_VALUE)			
			{
				return handler;
			}
			else if (index>=maxIndex)
			{
				maxIndex=index;
				bestHandler=handler;
			}			
		}
		
		return bestHandler;
	}	
	
}
