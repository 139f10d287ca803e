/*
 * Checks the exception handler chain end to end: how the factory chooses between beans and its own
 * chains, and the codes it gives for coded, mapped, unmapped and listed exceptions. It also checks
 * how discoverHandler ranks handlers by score and priority. Tests that hand in a Spring bean set
 * the static Context, which resetContext clears after each test.
 */
package biz.garrinor.exception.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import biz.garrinor.exception.commons.CriticalException;
import biz.garrinor.exception.commons.ExceptionListThrowable;
import biz.garrinor.integration.core.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class ExceptionHandlerChainTest {

	private static final ExceptionHandlerContext CONTEXT = new ExceptionHandlerContext();

	private final ExceptionHandlerChain chain = new ExceptionHandlerChainFactory().make("default");

	/** A handler with a fixed score; its info's code is its name. */
	static class FixedHandler extends AbstractExceptionHandler implements ExceptionHandler {
		private final String name;
		private final int score;

		FixedHandler(String name, int priority, int score) {
			this.name = name;
			this.score = score;
			this.setPriority(priority);
		}

		@Override
		public int handlingIndex(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) {
			return score;
		}

		@Override
		public ExceptionInfo handle(Throwable normalizedException, ExceptionHandlerContext exceptionHandlerContext) {
			return new ExceptionInfo(name, null);
		}
	}

	/**
	 * Registers one bean under the name and refreshes the Spring context so getBean can find it.
	 * It then installs that context as the static beans context, replacing any context set
	 * earlier.
	 */
	private static <T> void handInBean(String name, Class<T> type, T bean) {
		GenericApplicationContext springContext = new GenericApplicationContext();
		springContext.registerBean(name, type, () -> bean);
		springContext.refresh();
		Context.setBeansContext(springContext);
	}

	/**
	 * Builds a chain over just the given handlers, copied into a mutable list, and asks it which
	 * handler takes a plain RuntimeException.
	 */
	private static ExceptionHandler discover(ExceptionHandler... handlers) {
		AbstractExceptionHandlerChain handlerChain = new AbstractExceptionHandlerChain() {
			@Override
			protected List<ExceptionHandler> makeExceptionHandlers() {
				return new ArrayList<>(Arrays.asList(handlers));
			}
		};
		return handlerChain.discoverHandler(new RuntimeException(), CONTEXT);
	}

	@After
	public void resetContext() {
		// The beans context is static, so without this reset a bean from one test would still be
		// found by the next.
		Context.setBeansContext(null);
	}

	@Test
	public void factoryHandsOutChainsByKind() {
		assertSame(chain, new ExceptionHandlerChainFactory().make("default"));
		// With no bean for "other", the factory has no chain for it and gives null.
		assertNull(new ExceptionHandlerChainFactory().make("other"));

		ExceptionHandlerChain custom = (throwable, context) -> new ExceptionInfo("CUSTOM", null);
		handInBean("exceptionHandlerChains.other", ExceptionHandlerChain.class, custom);
		assertSame(custom, new ExceptionHandlerChainFactory().make("other"));
		// The handed-in context lacks a default bean, so BeanCreator catches
		// NoSuchBeanDefinitionException and the factory falls back to the same built chain.
		assertSame(chain, new ExceptionHandlerChainFactory().make("default"));
	}

	@Test
	public void codedExceptionGivesItsCode() {
		ExceptionInfo root = chain.handle(new RuntimeException(new CriticalException("C1", "coded root")), CONTEXT);
		assertEquals("C1", root.getCode());
		assertEquals("coded root", root.getMessage());

		// The coded exception sits between the outer wrapper and a plain root cause, yet its code
		// still wins.
		Throwable nested = new RuntimeException("timeout", new CriticalException("C2", "nested", new IOException("plain root")));
		assertEquals("C2", chain.handle(nested, CONTEXT).getCode());
	}

	@Test
	public void mappedPatternGivesConfiguredCode() {
		ExceptionInfo withMessage = chain.handle(new RuntimeException(new IOException("Read TIMEOUT after 5s")), CONTEXT);
		assertEquals("E42", withMessage.getCode());
		assertEquals("Service timed out", withMessage.getMessage());
		assertTrue(withMessage.getDetail().contains("Read TIMEOUT after 5s"));

		// This exception has no cause, so its own message is the one matched.
		ExceptionInfo bare = chain.handle(new IllegalStateException("disk FULL on /var"), CONTEXT);
		assertEquals("E43", bare.getCode());
		assertEquals("Disk full", bare.getMessage());
	}

	@Test
	public void unmappedGivesRootCauseCode() {
		ExceptionInfo info = chain.handle(new RuntimeException("outer", new IllegalStateException("no mapping here")), CONTEXT);
		// The expected code is the root cause's class name plus a suffix, and the message is the
		// root cause's, not the wrapper's.
		assertEquals("java.lang.IllegalStateException.e3223513588683d15ee1f1337e47efc916a57fb71c88c0979769c0109da9ffb3",
				info.getCode());
		assertEquals("no mapping here", info.getMessage());

		// A root cause without a message still yields a code, with a different suffix.
		info = chain.handle(new RuntimeException("outer", new IllegalStateException()), CONTEXT);
		assertEquals("java.lang.IllegalStateException.e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855",
				info.getCode());
	}

	@Test
	public void exceptionListGivesInfoOfEach() {
		ExceptionListThrowable list = new ExceptionListThrowable();
		list.add(new CriticalException("C1", "coded"));
		list.add(new IOException("timeout"));

		ExceptionInfo info = chain.handle(list, CONTEXT);
		assertEquals("999", info.getCode());
		assertEquals("Multiple exceptions", info.getMessage());
		List<?> infos = (List<?>) info.getExtraInfo();
		assertEquals(2, infos.size());
		assertEquals("C1", ((ExceptionInfo) infos.get(0)).getCode());
		// Infos follow list order, and the IOException gets the same mapped code as the timeout
		// case above.
		assertEquals("E42", ((ExceptionInfo) infos.get(1)).getCode());
	}

	@Test
	public void handlersFromBeanTakePart() {
		List<ExceptionHandler> handlers = Arrays.asList(new FixedHandler("BEAN", 5, 2));
		handInBean("defaultExceptionHandlers", List.class, handlers);

		// A chain built directly picks up handlers from the defaultExceptionHandlers bean. With
		// score 2 this handler answers for an unmapped IOException.
		assertEquals("BEAN", new ExceptionHandlerChainImp().handle(new IOException("no mapping here"), CONTEXT).getCode());
	}

	@Test
	public void emptyKeyOrValueIsNotMapped() {
		String code = chain.handle(new IllegalStateException("unkeyed"), CONTEXT).getCode();
		assertTrue(code, code.startsWith("java.lang.IllegalStateException."));
	}

	@Test
	public void discoverHandlerScores() {
		FixedHandler superFirst = new FixedHandler("SUPER1", 10, Short.MAX_VALUE);
		// Both scores are Short.MAX_VALUE, and the handler with priority 10 wins although it is
		// listed second.
		assertSame(superFirst, discover(new FixedHandler("SUPER2", 5, Short.MAX_VALUE), superFirst));

		// A score of -1 leaves no handler, so null comes back.
		assertNull(discover(new FixedHandler("NOOP", 1, -1)));

		FixedHandler lowerPriority = new FixedHandler("LOW", 5, 3);
		// At an ordinary equal score of 3 the opposite holds: priority 5 beats priority 10.
		assertSame(lowerPriority, discover(lowerPriority, new FixedHandler("HIGH", 10, 3)));

		FixedHandler higherScore = new FixedHandler("SCORE4", 1, 4);
		// A higher score wins whatever the priority.
		assertSame(higherScore, discover(new FixedHandler("SCORE3", 10, 3), higherScore));
	}

}
