/*
 * Supplies the base address of online material to a selector bar.
 */
package com.alrilio.lib.resource.view;

public interface WBMaterialUrlInterface {
	String getUrlBase();
}
