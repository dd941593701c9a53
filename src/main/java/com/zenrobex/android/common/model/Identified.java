/*
 * Read access to an object's numeric id, its text id and its title.
 */
package com.zenrobex.android.common.model;

public interface Identified {
	public long getId();

	public String getIdText();

	public String getTitle();
}
