/*
 * Declares an empty public class with no fields or methods.
 */
package com.bratemex.seedparser;

public class FileCompare {
}
