/*
 * Response holding the created collection as a MidasCollectionItemData in Data, with a getter and
 * setter.
 */
package com.seldedex.android.webservice;

public class MidasCreateCollectionResponseParameters extends MidasResponseParametersBase {

	private MidasCollectionItemData Data;

	public MidasCreateCollectionResponseParameters() {
	}

	public MidasCollectionItemData getData() {
		return Data;
	}

	public void setData(MidasCollectionItemData value) {
		Data = value;
	}
}
