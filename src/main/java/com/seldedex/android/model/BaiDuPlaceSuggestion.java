/*
 * Converts a place-suggestion response into Tag objects, one per entry in result, for a tag type
 * the caller chooses; status and message are not read here.
 */
package com.seldedex.android.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiDuPlaceSuggestion {
	public BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult[] result;
	public int status;
	public String message;

	public List<Tag> toTagList(int tagType) {
		List<Tag> result2;
		// A null result array yields an empty, modifiable list rather than null.
		if (this.result == null) {
			result2 = new ArrayList();
		} else {
			BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult[] results = this.result;
			result2 = new ArrayList(results.length);
			BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult[] items = results;
			int count = results.length;
			int index = 0;
			while (index < count) {
				BaiDuPlaceSuggestion$BaiDuPlaceSuggestionResult item = items[index];
				Tag tag = new Tag();
				tag.setName(item.name);
				tag.id = null;
				tag.type = tagType;
				// Country gets the fixed country string only when the entry has a non-empty city;
				// a null or empty city leaves Country null.
				tag.Country = TextUtils.isEmpty(item.city) ? null : "中国";
				tag.City = item.city;
				tag.District = item.district;
				result2.add(tag);
				index++;
			}
		}
		return result2;
	}
}
