/*
 * Checked exception for a product type with no stored code.
 */
package com.bratemex.wms.uniquecode;

public class CodeNotFoundException extends Exception {
	public CodeNotFoundException(String message) {
		super(message);
	}
}
