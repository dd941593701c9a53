/*
 * Holds the configuration payload of a response in a nested Data object: two int values, three
 * pattern strings, a URL template and an AppInfo record, each read and written through its own
 * getter and setter. The outer class adds nothing to its base class except storing one Data
 * reference and handing it back through getData and setData. The field Data shares its name with
 * the type Data. Java keeps type and field names apart, so the return type of getData still
 * resolves to the nested class.
 */
package com.seldedex.android.webservice;

import com.zenrobex.android.common.utility.AppUpgrader.AppInfo;

public class MidasGetConfigurationsResponseParameters extends
		MidasResponseParametersBase {
	public static class Data {
		private int Cloak;
		public int getCloak() {
			return Cloak;
		}
		public int getOwnedCollectionMaxCount() {
			return OwnedCollectionMaxCount;
		}
		public String getPatterQRInTaobaoPage() {
			return PatterQRInTaobaoPage;
		}
		public String getPatternExtractTaobaoHttp() {
			return PatternExtractTaobaoHttp;
		}
		public String getPatternExtractTaobaoId() {
			return PatternExtractTaobaoId;
		}
		public String getTemplateItemUrlTaobao() {
			return TemplateItemUrlTaobao;
		}
		public AppInfo getUpgrade(){
			return Upgrade;
		}
		public void setCloak(int aCloak) {
			Cloak = aCloak;
		}
		public void setOwnedCollectionMaxCount(int aOwnedCollectionMaxCount) {
			OwnedCollectionMaxCount = aOwnedCollectionMaxCount;
		}
		public void setPatterQRInTaobaoPage(String aPatterQRInTaobaoPage) {
			PatterQRInTaobaoPage = aPatterQRInTaobaoPage;
		}
		public void setPatternExtractTaobaoHttp(String aPatternExtractTaobaoHttp) {
			PatternExtractTaobaoHttp = aPatternExtractTaobaoHttp;
		}
		public void setPatternExtractTaobaoId(String aPatternExtractTaobaoId) {
			PatternExtractTaobaoId = aPatternExtractTaobaoId;
		}
		public void setTemplateItemUrlTaobao(String aTemplateItemUrlTaobao) {
			TemplateItemUrlTaobao = aTemplateItemUrlTaobao;
		}
		public void setUpgrade(AppInfo aUpgrade){
			Upgrade = aUpgrade;
		}

		/**
		 * Until their setters run, Cloak and OwnedCollectionMaxCount read as 0, and the four
		 * strings and Upgrade read as null.
		 */
		private int OwnedCollectionMaxCount;
		private String PatterQRInTaobaoPage;
		private String PatternExtractTaobaoHttp;
		private String PatternExtractTaobaoId;
		private String TemplateItemUrlTaobao;
		private AppInfo Upgrade;
		
		/**
		 * Data has no no-argument constructor, so any code that creates one must pass the
		 * enclosing response, which is kept in the final owner field.
		 */
		public Data(MidasGetConfigurationsResponseParameters owner) {
			super();
			this.owner = owner;
		}
		
		final private MidasGetConfigurationsResponseParameters owner;

	}
	
	private Data Data;

	public Data  getData() {
		return Data;
	}

	public void setData(Data  aData) {
		Data = aData;
	}
	
}
