/*
 * The fixed codes 1, 2 and 3 differ from the ordinals: Male has ordinal 0 but getValue 1.
 */
package com.seldedex.android.webservice;

public enum MidasGender {
    Male(1),
    Female(2),
    Unknown(3);
    
    private int value;
    
    MidasGender(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
}
