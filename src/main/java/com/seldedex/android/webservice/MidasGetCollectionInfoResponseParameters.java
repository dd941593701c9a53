/*
 * Holds a single MidasCollectionItemData in a field named Data, read and replaced through getData
 * and setData. It stays null until set.
 */
package com.seldedex.android.webservice;

public class MidasGetCollectionInfoResponseParameters extends MidasResponseParametersBase {
	
    private MidasCollectionItemData Data;
    
    public MidasGetCollectionInfoResponseParameters() {
    
    }
    
    public MidasCollectionItemData getData() {
        return Data;
    }
    
    public void setData(MidasCollectionItemData data) {
        Data = data;
    }
}
