/*
 * The three modes a product page can be in, as plain constants.
 */
package com.seldedex.android.activity;

enum ProductPageMode
{
	SaveNotLoaded(),
	OriginalPostPage(),
	SavePage()
}
