/*
 * Checks that CityStoreUtil returns a city's stores by its full city name and gives an empty list,
 * not null, for a city it does not hold.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CityStoreUtilTest {

	@Test
	public void aCityGetsItsOwnStoresAndAnUnknownOneNone() {
		CityStoreUtil util = new CityStoreUtil();
		assertEquals("杭州教工路店", util.getStoresByCityName("杭州市").get(0).getStoreName());
		assertTrue(util.getStoresByCityName("长沙市").isEmpty());
	}
}
