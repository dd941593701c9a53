/*
 * Enumerates filter choices, each pairing a request parameter name and value with a display label,
 * and rebuilds a filter list from stored ordinal positions.
 */
package com.seldedex.android.model;

public enum CategoryFilter {
	NONE("", "", ""),

	POPULAR("", "", "Popular"),

	LOW("p", "0", "$"),
	MEDIUM("p", "1", "$$"),
	HIGH("p", "2", "$$$"),

	MEN("category", "men", "Men"),
	HOME("category", "home", "Home"),

	MALE("gender", Gender.MALE.getCode(), "热门的男生"),
	FEMALE("gender", Gender.FEMALE.getCode(), "热门的女生");

	String category, value, label;
	CategoryFilter(String category, String value, String label) {
		this.category = category;
		this.value = value;
		this.label = label;
	}

	// Out-of-range ordinals map to NONE
	public static CategoryFilter[] fromOrdinals(int[] ordinals) {
		// The output keeps the input's length and order, and an empty input gives an empty array;
		// for example, {2, 99} yields {LOW, NONE} because LOW is the third constant.
		CategoryFilter[] results = new CategoryFilter[ordinals.length];
		final CategoryFilter[] allValues = values();
		int counter = 0;
		for (int index : ordinals) {
			// Negative indexes fail this check too, so -1 maps to NONE.
			if (index >= 0 && index < allValues.length) { results[counter] = allValues[index]; }
			else {
				results[counter] = NONE;
			}
			counter++;
		}
		return results;
	}

	public String getLabel() { return label; }
}
