package com.seldedex.android.model;

public enum NotificationType {

	/**
	 * Codes do not follow declaration order, so persisted or received values must go through
	 * fromCode, not the ordinal.
	 */
	MentionMe(1, ImageScope.WithProductImage),
	SaveMine(4, ImageScope.WithProductImage),
	ReSaveMine(2, ImageScope.WithProductImage),
	FollowMe(3, ImageScope.UserImageOnly),
	FollowMyCollection(5, ImageScope.UserImageOnly),
    SaveMineShow(6, ImageScope.WithProductImage),
    ReSaveMineShow(7, ImageScope.WithProductImage);

	private int code;
	private ImageScope imageScope;
	/**
	 * imageScope tells whether only the user image or also a product image applies.
	 */
	NotificationType(int code, ImageScope imageScope) {
		this.code = code;
		this.imageScope = imageScope;
	}

	// Unknown codes fall back to FollowMe
	public static NotificationType fromCode(int code) {
		NotificationType type = FollowMe;
		for (NotificationType current : values()) { if (code == current.getCode()) { type = current; break; } }
		return type;
	}

	public int getCode() { return code; }
	public ImageScope getImageScope() { return imageScope; }
}
