/*
 * Holds one place-suggestion entry's name, city, city id, district and business, plus a reference
 * to the containing suggestion.
 */
package com.seldedex.android.model;

public class BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult {
	final BaiDuPlaceSuggestion outer;
	public String name;
	public String city;
	public String cityid;
	public String district;
	public String business;

	public BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult(
			final BaiDuPlaceSuggestion suggestion) {
		this.outer = suggestion;
	}
}
