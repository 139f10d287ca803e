/*
 * Checks that toString joins code, message and detail with " - ", leaves out null or empty parts,
 * and falls back to Object's default text when no part remains.
 */
package biz.garrinor.exception.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExceptionInfoTest {

	@Test
	public void toStringSkipsEmptyParts() {
		assertEquals("E1 - m - d", new ExceptionInfo("E1", "m", "d").toString());
		assertEquals("E1 - d", new ExceptionInfo("E1", "", "d").toString());
		assertEquals("m", new ExceptionInfo(null, "m").toString());
		assertTrue(new ExceptionInfo(null, "", null).toString().startsWith(ExceptionInfo.class.getName() + "@"));
	}

}
