/*
 * Models a comment with its content, creation time, author and pinned and flagged flags, and
 * derives @-mentions from its text. fromItemData builds the author from the item's creator fields
 * and calls the full constructor. getMentions scans the content once and caches the list. The
 * cache is not parceled, so it is rebuilt on the first call after the comment is restored from a
 * parcel.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.webservice.MidasCommentItemData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MComment extends BaseObject {
	public static final transient Parcelable.Creator<MComment> CREATOR;
	private static Pattern mentionPattern;
	private String content;
	private Date createdTime;
	private MidasUser author;
	private boolean pinned;
	private boolean flagged;
	private List<MUserMention> mentions;

	static {
		CREATOR = new CommentCreator();
		// The lookbehind makes each match begin right after an @. A match covers CJK ideographs in
		// the given range, word characters and hyphens, and stops at the first other character,
		// such as a space.
		MComment.mentionPattern = Pattern
				.compile("(?<=@)[\\x{4e00}-\\x{9fa5}\\w\\-]+(?=\\s*)");
	}

	public MComment() {
		this.mentions = null;
	}

	public MComment(final String content, final String idText,
			final Date createdTime, final MidasUser author) {
		this.mentions = null;
		this.setContent(content);
		this.setIdText(idText);
		this.setCreatedTime(createdTime);
		this.setAuthor(author);
	}

	public static MComment fromItemData(final MidasCommentItemData item) {
		final MidasUser author = new MidasUser(item.getCreatedByUserId(),
				item.getCreatedByUserShardId(), item.getCreatedByUserName(),
				item.getCreatedByUserImageUrl(), item.getCreatedByUserVip());
		return new MComment(item.getContent(), item.getId(),
				item.getCreatedTime(), author);
	}

	public void setAuthor(final MidasUser author) {
		this.author = author;
	}

	public void setCreatedTime(final Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * Reads content, time, pinned, flagged and author in the order writeToParcel writes them. A
	 * WrappedException is rethrown as is, and anything else is wrapped with the class name.
	 */
	@Override
	public void readFromParcel(final Parcel source) {
		super.readFromParcel(source);
		try {
			this.content = source.readString();
			this.createdTime = this.readDate(source);
			this.pinned = this.readBoolean(source);
			this.flagged = this.readBoolean(source);
			this.author = (MidasUser) source.readParcelable(MidasUser.class
					.getClassLoader());
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read "
					+ super.getClass().getSimpleName(), cause);
		}
	}

	public void setContent(final String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public MidasUser getAuthor() {
		return this.author;
	}

	public List<MUserMention> getMentions() {
		if (this.mentions == null) {
			this.mentions = new ArrayList<MUserMention>();
			final Matcher matcher = MComment.mentionPattern
					.matcher(this.content);
			while (matcher.find()) {
				final MidasUser mentionUser = new MidasUser(0L, 0L,
						matcher.group());
				final MUserMention mention = new MUserMention(matcher.start() - 1, matcher.end(),
						mentionUser);
				this.mentions.add(mention);
			}
		}
		return this.mentions;
	}

	public boolean hasAuthor() {
		return this.getAuthor() != null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.content);
		this.writeDate(dest, this.createdTime);
		this.writeBoolean(dest, this.pinned);
		this.writeBoolean(dest, this.flagged);
		dest.writeParcelable(this.author, flags);
	}
}
