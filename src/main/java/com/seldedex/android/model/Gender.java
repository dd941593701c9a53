/*
 * Maps each gender to a string code, a layout button id and a numeric value, and converts back
 * from a button id or a numeric value by scanning the constants in order. toString gives the code.
 */
package com.seldedex.android.model;

import com.seldedex.R;

public enum Gender {

	FEMALE("female", R.id.btnGenderFemale, 2), MALE("male", R.id.btnGenderMale, 1), UNSPECIFIED("unspecified",
			R.id.btnGenderUnspecified, 3);

	private String	code;

	private int		buttonId;

	private int     genderValue;

	private Gender(String code, int buttonId, int genderValue) {
		this.code = code;
		this.buttonId = buttonId;
		this.genderValue = genderValue;
	}

	public int getButtonId() {
		return buttonId;
	}

	public int getGenderValue() {
	    return genderValue;
	}

	public String getCode() {
		return code;
	}

	public static Gender fromButtonId(int buttonId) {

		Gender g = Gender.UNSPECIFIED;

		for (Gender gg : Gender.values()) {
			if (gg.getButtonId() == buttonId) {
				g = gg;
				break;
			}
		}

		return g;
	}

	/**
	 * Unknown input falls back to UNSPECIFIED, never null; for example, value 2 gives FEMALE and
	 * value 0 gives UNSPECIFIED.
	 */
	public static Gender fromGenderValue(int genderValue) {
	    
	    Gender g = Gender.UNSPECIFIED;
	    
        for (Gender gg : Gender.values()) {
            if (gg.getGenderValue() == genderValue) {
                g = gg;
                break;
            }
        }

        return g;	    
	}
	
	public static Gender fromId(int id) {
		return fromButtonId(id);
	}

	@Override
	public String toString() {
		return getCode();
	}

}
