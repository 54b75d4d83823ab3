/*
 * Declares an empty class that has no fields or methods.
 */
package com.ixvolio.commonlibrary.utils;

public class MyDoubleClickUtils {
}
