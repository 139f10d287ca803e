package biz.garrinor.exception.chain;

/**
 * Passed through the chain to every handler; it holds nothing yet.
 */
public class ExceptionHandlerContext {

}
