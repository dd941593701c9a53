/*
 * Describes parsing rules as a three-level tree: Data holds a Rules array of ParsingRule. Each
 * ParsingRule has a URL regex, a home URL, a name and an array of PageParsingRule entries, and
 * each PageParsingRule pairs a URL regex with a JavaScript string. Every nested class takes its
 * parent in its constructor and keeps it in a final owner field, and all public arrays and strings
 * stay null until assigned.
 */
package com.seldedex.android.webservice;

public class MidasGetParsingRulesResponseParameters extends
		MidasResponseParametersBase {
	public static class Data {

		public Data(MidasGetParsingRulesResponseParameters owner) {
			super();
			this.owner = owner;
		}

		public static class ParsingRule {
			public ParsingRule(MidasGetParsingRulesResponseParameters.Data owner) {
				super();
				this.owner = owner;
			}

			final private MidasGetParsingRulesResponseParameters.Data owner;

			public static class PageParsingRule {
				public PageParsingRule(ParsingRule owner) {
					super();
					this.owner = owner;
				}

				public String urlPatternRegex;
				public String propertiesJavascript;

				final private ParsingRule owner;
			}

			public String urlPatternRegex;
			public String homeUrl;
			public String name;
			public PageParsingRule[] pageParsingRulesArray;
		}

		public ParsingRule[] Rules;

		final private MidasGetParsingRulesResponseParameters owner;
	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}

}
