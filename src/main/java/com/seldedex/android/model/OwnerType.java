/*
 * The three kinds of owner that a content card's source can have.
 */
package com.seldedex.android.model;

public enum OwnerType {
	Collection,
	User,
	Other
}
