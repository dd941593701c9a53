/*
 * Wraps a MidasUser with a selection flag for pick lists; equality and hashing depend on the user
 * id alone.
 */
package com.seldedex.android.model;

public class SelectableUser implements Cloneable {
	private MidasUser user;
	private boolean selected = false;

	public SelectableUser(MidasUser user) { this.user = user; }

	public String getDisplayName() { return user.getExtra(); }

	public void setSelected(boolean checked) { selected = checked; }

	public long getUserId() { return user.getId(); }

	/**
	 * The copy shares the same MidasUser and starts unselected, because the selection flag is not
	 * carried over.
	 */
	public SelectableUser copy() { return new SelectableUser(user); }
	@Override public Object clone() { return copy(); }

	public String getUsername() { return user.getAtName(); }

	public int getRank() { return user.getVip(); }

	@Override
	public boolean equals(Object o) {
		return o instanceof SelectableUser ? getUserId() == ((SelectableUser)o).getUserId() : super.equals(o);
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the way Long.hashCode does, which keeps the hash
		// consistent with the id-based equals.
		long id = getUserId();
		return (int) (id ^ (id >>> 32));
	}

	public boolean isSelected() { return selected; }

    @Override
    public String toString() {
    	return " " + user.getAtName();
    }
}
