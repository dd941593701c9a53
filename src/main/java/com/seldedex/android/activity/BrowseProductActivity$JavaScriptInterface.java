package com.seldedex.android.activity;

import com.seldedex.android.model.ProductShareData;

import java.util.ArrayList;

class BrowseProductActivity$JavaScriptInterface {
    final BrowseProductActivity activity;

    BrowseProductActivity$JavaScriptInterface (BrowseProductActivity activity) {
        super();
        this.activity = activity;
    }

    private void postInfoInternal (String itemProviderId, String itemEntityId,
                                   String itemTitle, String itemPrice,
                                   String initialImageUrl, String itemProductCategory) {
        ArrayList<String> imageUrls = ProductShareData.parseImageUrls(initialImageUrl);
        if (!org.a.a.c.b.c(initialImageUrl)
                && !org.a.a.c.b.c(itemTitle)
                && imageUrls.size() > 0) {
            if (activity.shareData != null) {
                ProductShareData test = new ProductShareData(itemProviderId, itemEntityId,
                        itemTitle, itemPrice, imageUrls, itemProductCategory);
                if (activity.shareData.getImageUrls().size() <= test.getImageUrls().size()) {
                    activity.shareData = test;
                }
            } else {
                activity.handler.post(
                        new PageStateUpdateRunnable(this,
                                itemEntityId, itemProviderId, itemTitle,
                                itemPrice, imageUrls,
                                itemProductCategory));
            }
        }
    }

    @android.webkit.JavascriptInterface
    public void debug (String temp) {
        activity.handler.post(new ReloadScriptRunnable(this));
    }

    // -----------------------------------------------------------------------------------Javascript Interface
    @android.webkit.JavascriptInterface
    public void postInfo (String json) {
        com.a.a.k gson = new com.a.a.r().c();
        try {
            BrowseProductActivity$JavaScriptInterface$PostInfoParam val = gson
                    .a(json, BrowseProductActivity$JavaScriptInterface$PostInfoParam.class);
            postInfoInternal(val.getIpid(),
                    val.getIeid(),
                    val.getItl(),
                    val.getIp(),
                    val.getIu(),
                    val.getIcy());
        } catch (Exception e) {
        }
    }
}
