/*
 * Carries the nickname, avatar URL, email, open id and token gathered for a federated sign-up, and
 * flattens them into a Parcel as five strings.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FedSignUpData implements Parcelable {
	public static final Parcelable.Creator<FedSignUpData> CREATOR;
	private String token;
	private String openId;
	private String email;
	private String nickname;
	private String avatarUrl;
	
	static {
		CREATOR = new FedSignUpDataCreator();
	}

	public String getToken() {
		return this.token;
	}

	/**
	 * Reads the five strings in the exact order writeToParcel writes them: nickname, avatar URL,
	 * email, open id, token. Reordering either side shifts every value into the wrong field.
	 */
	public void readFromParcel(final Parcel source) {
		this.setNickname(source.readString());
		this.setAvatarUrl(source.readString());
		this.setEmail(source.readString());
		this.setOpenId(source.readString());
		this.setToken(source.readString());
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public String getOpenId() {
		return this.openId;
	}

	public void setOpenId(final String openId) {
		this.openId = openId;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(final String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns 0 because none of the fields is a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public void setAvatarUrl(final String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getNickname());
		dest.writeString(this.getAvatarUrl());
		dest.writeString(this.getEmail());
		dest.writeString(this.getOpenId());
		dest.writeString(this.getToken());
	}


}
