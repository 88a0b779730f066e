/*
 * Holds a name and a value fixed at construction, plus any data object attached later through
 * setData.
 */
package com.alrilio.instatextview.activity.part;

/**
 * An entry chosen on the text screen, with the data handed back to the caller.
 */
public class SelectItem {
	private String name;
	private String value;
	private Object data;

	public SelectItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
