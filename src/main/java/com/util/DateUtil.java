/*
 * Declares a utility class that has no members.
 */
package com.util;

public class DateUtil {
}
