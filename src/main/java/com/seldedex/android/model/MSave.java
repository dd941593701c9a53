/*
 * Records who saved an item, into which collection, when it was saved and re-saved, and the
 * original saver. Instances are built directly by other model code or restored from a parcel.
 * writeToParcel and readFromParcel share one field order after the BaseObject part: saved time,
 * re-saved time, original saver, collection, saver.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;

import java.util.Date;

public class MSave extends BaseObject {
	public static final transient Parcelable.Creator<MSave> CREATOR;
	private MidasUser saver;
	private MCollection collection;
	private Date savedTime;
	private Date resavedTime;
	private MidasUser originalSaver;

	static {
		CREATOR = new SaveCreator();
	}

	public MSave() {
	}

	/**
	 * Any argument may be null. Product previews in MCollection and notifications pass null for
	 * the times or users they lack.
	 */
	public MSave(final MidasUser saver, final Date savedTime,
			final Date resavedTime, final MCollection collection,
			final MidasUser originalSaver) {
		this.setSaver(saver);
		this.setSavedTime(savedTime);
		this.setResavedTime(resavedTime);
		this.setCollection(collection);
		this.setOriginalSaver(originalSaver);
	}

	public void setCollection(final MCollection collection) {
		this.collection = collection;
	}

	public void setSaver(final MidasUser saver) {
		this.saver = saver;
	}

	public void setSavedTime(final Date savedTime) {
		this.savedTime = savedTime;
	}

	public void setOriginalSaver(final MidasUser originalSaver) {
		this.originalSaver = originalSaver;
	}

	public void setResavedTime(final Date resavedTime) {
		this.resavedTime = resavedTime;
	}

	/**
	 * A WrappedException passes through unchanged, and other failures while reading are wrapped
	 * with the class name.
	 */
	@Override
	public void readFromParcel(final Parcel source) {
		super.readFromParcel(source);
		try {
			this.savedTime = this.readDate(source);
			this.resavedTime = this.readDate(source);
			this.originalSaver = (MidasUser) source
					.readParcelable(MidasUser.class.getClassLoader());
			this.collection = (MCollection) source
					.readParcelable(MCollection.class.getClassLoader());
			this.saver = (MidasUser) source.readParcelable(MidasUser.class
					.getClassLoader());
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read "
					+ super.getClass().getSimpleName(), cause);
		}
	}

	public MidasUser getSaver() {
		return this.saver;
	}

	public MCollection getCollection() {
		return this.collection;
	}

	public Date getSavedTime() {
		return this.savedTime;
	}

	public Date getResavedTime() {
		return this.resavedTime;
	}

	public MidasUser getOriginalSaver() {
		return this.originalSaver;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		this.writeDate(dest, this.savedTime);
		this.writeDate(dest, this.resavedTime);
		dest.writeParcelable(this.originalSaver, flags);
		// A collection's parcel leaves out its products, so writing the collection does not come
		// back to this save even when that collection's previews point at it.
		dest.writeParcelable(this.collection, flags);
		dest.writeParcelable(this.saver, flags);
	}
}
