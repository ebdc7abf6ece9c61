/*
 * Declares a class with no fields or methods.
 */
package com.util;

public class FileUtil {
}
