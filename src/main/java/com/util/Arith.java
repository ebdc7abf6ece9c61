/*
 * Going through Double.toString uses each double's shortest decimal text instead of its exact
 * binary value, so the sum or difference is computed in decimal and only then converted back to
 * double.
 */
package com.util;

import java.math.BigDecimal;

/**
 * 金额的精确加减：先按十进制文本换成 BigDecimal 再运算，0.1 + 0.2 得 0.3。
 */
public class Arith {

	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}
}
