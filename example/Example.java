/*
 * Runs three exceptions through the chain made for kind "default", first one by one and then
 * together in a list. For each result it prints the code and message of the ExceptionInfo the
 * chain returns.
 */
import biz.garrinor.exception.chain.ExceptionHandlerChain;
import biz.garrinor.exception.chain.ExceptionHandlerChainFactory;
import biz.garrinor.exception.chain.ExceptionHandlerContext;
import biz.garrinor.exception.chain.ExceptionInfo;
import biz.garrinor.exception.commons.CriticalException;
import biz.garrinor.exception.commons.ExceptionListThrowable;

import java.io.IOException;
import java.util.List;

/**
 * Turns a few exceptions into ExceptionInfos through the default chain; the codes of mapped
 * exceptions come from exceptions.properties beside this file.
 */
public class Example {

	private static void print(String label, ExceptionInfo info) {
		System.out.println(label + ": code=" + info.getCode() + " message=" + info.getMessage());
	}

	public static void main(String[] args) {
		ExceptionHandlerChain chain = new ExceptionHandlerChainFactory().make("default");
		ExceptionHandlerContext context = new ExceptionHandlerContext();

		// The chain looks through the causes, so the CriticalException's code ORD-7 is expected
		// here rather than a code for the outer exception.
		Throwable coded = new IllegalStateException("order failed", new CriticalException("ORD-7", "Stock is empty"));
		Throwable mapped = new RuntimeException(new IOException("Connection refused by db:5432"));
		Throwable unmapped = new IllegalArgumentException("bad input");

		print("coded", chain.handle(coded, context));
		print("mapped", chain.handle(mapped, context));
		print("unmapped", chain.handle(unmapped, context));

		ExceptionListThrowable list = new ExceptionListThrowable();
		list.add(coded);
		list.add(mapped);
		list.add(unmapped);
		ExceptionInfo listInfo = chain.handle(list, context);
		print("list", listInfo);
		// The list's extra info is a list that holds one ExceptionInfo per element, in the order
		// the elements were added.
		for (Object item : (List<?>) listInfo.getExtraInfo()) {
			print("  extraInfo", (ExceptionInfo) item);
		}
	}

}
