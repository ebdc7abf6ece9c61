/*
 * Checks with zero tolerance that Arith's add and sub give the decimal result. For example, 0.1 +
 * 0.2 gives exactly 0.3, which plain double addition does not.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArithTest {

	@Test
	public void sumsAndDifferencesAreExactInDecimal() {
		assertEquals(0.3, Arith.add(0.1, 0.2), 0);
		assertEquals(65.5, Arith.add(40.0, 25.5), 0);
		assertEquals(1.1, Arith.sub(4.2, 3.1), 0);
		assertEquals(-20.0, Arith.sub(30.0, 50.0), 0);
	}
}
