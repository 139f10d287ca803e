package biz.garrinor.exception.chain;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Base for handlers. Its default handlingIndex of 0 makes any subclass that does not override it a
 * last-resort candidate.
 */
public class AbstractExceptionHandler {

	private int priority;
	
	/**
	 * Indicates the current Handler's ability to handle a given normalizedException based on a given exceptionHandlerContext.
	 * Possible values:
	 * -1: NOOP. Used to indicate that this execution's scenario is not supposed to be handled by this handler.
	 *  0: NO_MATCH. Used to indicate that this handler CAN handle this execution's scenario, but in case of match too high or too low. It should be treated as last resort handler
	 * 32767: SUPER_MATCH. Used to indicate that this handler match exactly the execution's scenario.
	 */
	public int handlingIndex(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext)
	{
		return 0;
	}	
	
	
	public int getPriority() {
		return priority;
	}


	public void setPriority(int priority) {
		this.priority = priority;
	}		
	
	
	
	
	/**
	 * True when the throwable's class is one of the handled classes or a subclass of one.
	 */
	private boolean isCause(Throwable cause, Class<?>[] handledClasses) 
	{
		Class<?> thrClass=cause.getClass();
		
		for (Class<?> handled : handledClasses)
		{
			if (handled.isAssignableFrom(thrClass))
			{
				return true;
			}
		}	
				
		return false;
	}			
	
	/**
	 * Walks from the root cause outward and returns the deepest match's distance from the root, or
	 * -1 when nothing matches. For a chain [A, B, C], a match on C gives 0 and a match only on A
	 * gives 2.
	 */
	protected int calculateHandlingIndex(Throwable normalizedException,Class<?>[] handledClasses)
	{		
		Throwable[] thrs=ExceptionUtils.getThrowables(normalizedException);
		
		for (int i=thrs.length; i>0; i--)
		{
			Throwable cause=thrs[i-1];
			
			if (this.isCause(cause, handledClasses))
			{
				return thrs.length-i;
			}
		}	
		
		return -1;
	}	
	
	/**
	 * Returns the matching throwable nearest the root cause, or null when none matches.
	 */
	protected Throwable getPossibleCause(Throwable normalizedException,Class<?>[] handledClasses)
	{		
		Throwable[] thrs=ExceptionUtils.getThrowables(normalizedException);
		
		for (int i=thrs.length; i>0; i--)
		{
			Throwable cause=thrs[i-1];
			
			if (this.isCause(cause, handledClasses))
			{
				return cause;
			}
		}	
		
		return null;
	}	
	
	/**
	 * Checks only the deepest throwable of the chain. Returns null when it does not match or the
	 * chain is empty.
	 */
	protected Throwable getRootCause(Throwable normalizedException,Class<?>[] handledClasses)
	{		
		Throwable[] thrs=ExceptionUtils.getThrowables(normalizedException);
		
		int l=thrs.length;
		if (l>0)
		{
			Throwable cause=thrs[l-1];
			
			if (this.isCause(cause, handledClasses))
			{
				return cause;
			}
		}
		
		return null;
	}		
	
	
}
