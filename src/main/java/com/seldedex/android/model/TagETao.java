/*
 * Turns rows of string pairs into tags of one type: each row's first entry becomes the trimmed,
 * byte-capped name and the second becomes the id. result must be set, and each row needs at least
 * two entries.
 */
package com.seldedex.android.model;

import java.util.ArrayList;
import java.util.List;

public class TagETao {
	private String[][] result;

	public String[][] getResult() {
		return result;
	}

	public void setResult(String[][] result) {
		this.result = result;
	}

	public List<Tag> toTagList(int type) {
		final List<Tag> tags = new ArrayList<Tag>(result.length);
		for (final String[] s : result) {
			final Tag tag = new Tag();
			tag.setName(s[0]);
			tag.id = s[1];
			tag.type = type;
			tags.add(tag);
		}
		return tags;
	}
}
