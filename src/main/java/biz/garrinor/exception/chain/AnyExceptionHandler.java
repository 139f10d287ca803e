/*
 * Last-resort handler: it inherits handling index 0 and priority 0, and builds the info from the
 * deepest cause in the chain, using makeCode on that cause for the code and the cause's message,
 * with the full exception text as detail.
 */
package biz.garrinor.exception.chain;

import biz.garrinor.logging.core.MessageBuilder;

import org.apache.commons.lang.exception.ExceptionUtils;

public class AnyExceptionHandler extends AbstractExceptionHandler implements ExceptionHandler {


		
	@Override
	public ExceptionInfo handle(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) {		
		
		Throwable[] thrs=ExceptionUtils.getThrowables(normalizedException);
		
		Throwable cause=thrs[thrs.length-1];
		
		
		String detail = new MessageBuilder().addThrowable(normalizedException).getMessage();

		String code = biz.garrinor.exception.commons.ExceptionUtils.makeCode(cause);
		String message = cause.getMessage();

		return new ExceptionInfo(code, message, detail);				
	}

	
}
