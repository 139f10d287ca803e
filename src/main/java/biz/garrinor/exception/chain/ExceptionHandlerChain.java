/*
 * Turns a normalized throwable into an ExceptionInfo for the given context.
 */
package biz.garrinor.exception.chain;

public interface ExceptionHandlerChain {	
		
	public ExceptionInfo handle(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext);
	
	
}
