/*
 * Checked exception carrying a product type that no rule handles.
 */
package com.bratemex.wms.uniquecode;

public class ProductTypeNrNotFoundException extends Exception {
	public ProductTypeNrNotFoundException(String message) {
		super(message);
	}
}
