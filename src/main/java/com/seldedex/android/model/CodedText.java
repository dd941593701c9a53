/*
 * A mutable pair of an integer code and text; the no-argument constructor leaves the code 0 and
 * the text null.
 */
package com.seldedex.android.model;

public class CodedText {

	private int code;
	private String text;
	
	public CodedText () {}
	public CodedText(int code, String text) { setCode(code); setText(text); }
	
	public String getText() { return text; }
	
	public void setCode(int code) { this.code = code; }
	
	public void setText(String text) { this.text = text; }
	
	public int getCode() { return code; }
}
