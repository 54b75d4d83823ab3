/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package com.ixvolio.match.bean;

public class MyCourseNewTypeBean {
}
