/*
 * Declares an empty class with no members.
 */
package com.ixvolio.commonlibrary.utils;

public class UserUIUtils {
}
