/*
 * Recognises a CodedException anywhere in the cause chain and reports that exception's own code
 * and message; it scores highest when the deepest cause is coded, and lower the further up the
 * chain the coded exception sits.
 */
package biz.garrinor.exception.chain;

import biz.garrinor.exception.commons.CodedException;
import biz.garrinor.logging.core.MessageBuilder;

public class CodedExceptionHandler extends AbstractExceptionHandler implements ExceptionHandler {

	private final static Class<?>[] HANDLED_CLASSES = {CodedException.class};
	
	public CodedExceptionHandler()
	{
		this.setPriority(Short.MAX_VALUE);
	}

	@Override
	public int handlingIndex(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext)
	{									
		Throwable cause=this.getRootCause(normalizedException, HANDLED_CLASSES);
		
		if (cause!=null)
		{
			//Move to most priority
			return Short.MAX_VALUE;
		}
		else
		{						
			int index=this.calculateHandlingIndex(normalizedException, HANDLED_CLASSES);
			
			if (index<0)
			{
				return -1;
			}
			else
			{			
				// Example: chain [A, Coded, B] with B deepest; the upward search rejects B and
				// hits Coded, index 1, score 32766. Index 0 cannot occur here because the root was
				// already rejected.
				return Short.MAX_VALUE-index;
			}
		}
	}		
	
	@Override
	public ExceptionInfo handle(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext)
	{		
		Throwable cause=this.getPossibleCause(normalizedException, HANDLED_CLASSES);
				
		
		if (!(cause instanceof CodedException))
		{
			return null;
		}
		else
		{
			CodedException thr = (CodedException) cause;
		
		
			String detail=new MessageBuilder().addThrowable(normalizedException).getMessage();
			String code = thr.getCode();
			String message = thr.getMessage();
						
			return new ExceptionInfo(code, message,detail);				
		}
	}
	
}
