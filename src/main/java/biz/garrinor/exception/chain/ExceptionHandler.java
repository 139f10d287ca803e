package biz.garrinor.exception.chain;

public interface ExceptionHandler {

	/**
	 * The chain asks handlers in descending priority. Among equal scores, the lower-priority
	 * handler is chosen.
	 */
	public int getPriority();
	
	/**
	 * Indicates the current Handler's ability to handle a given normalizedException based on a given exceptionHandlerContext.
	 * Possible values:
	 * -1: NOOP. Used to indicate that this execution's scenario is not supposed to be handled by this handler.
	 *  0: NO_MATCH. Used to indicate that this handler CAN handle this execution's scenario, but in case of match too high or too low. It should be treated as last resort handler
	 * 32767: SUPER_MATCH. Used to indicate that this handler match exactly the execution's scenario.
	 */
	public int handlingIndex(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext);
	
	
	/**
	 * May return null when the handler finds nothing it can report.
	 */
	public ExceptionInfo handle(Throwable normalizedException,ExceptionHandlerContext exceptionHandlerContext);
	
	
}
