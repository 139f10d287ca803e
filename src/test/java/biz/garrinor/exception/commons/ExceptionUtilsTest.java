/*
 * Checks throwExceptionListOrUnique: an empty list throws nothing and one unchecked exception is
 * rethrown as is. One checked exception is wrapped as the cause of a RuntimeException, and two or
 * more throw the list itself.
 */
package biz.garrinor.exception.commons;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ExceptionUtilsTest {

	/**
	 * Returns what the call throws, and fails the test when the call returns normally.
	 */
	private static RuntimeException thrownBy(ExceptionListThrowable list) {
		try {
			ExceptionUtils.throwExceptionListOrUnique(list);
		}
		catch (RuntimeException e) {
			return e;
		}
		fail("nothing thrown");
		return null;
	}

	@Test
	public void throwExceptionListOrUnique() {
		ExceptionUtils.throwExceptionListOrUnique(new ExceptionListThrowable());

		ExceptionListThrowable list = new ExceptionListThrowable();
		IllegalStateException unchecked = new IllegalStateException("one");
		list.add(unchecked);
		assertSame(unchecked, thrownBy(list));

		ExceptionListThrowable checkedList = new ExceptionListThrowable();
		IOException checked = new IOException("checked");
		checkedList.add(checked);
		assertSame(checked, thrownBy(checkedList).getCause());

		list.add(checked);
		assertSame(list, thrownBy(list));
	}

}
