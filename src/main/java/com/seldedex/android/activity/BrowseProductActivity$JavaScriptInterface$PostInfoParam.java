package com.seldedex.android.activity;

class BrowseProductActivity$JavaScriptInterface$PostInfoParam {

    private String icy;

    private String ieid;

    private String ip;

    private String ipid;

    private String itl;

    private String iu;

    final BrowseProductActivity$JavaScriptInterface javaScriptInterface;

    BrowseProductActivity$JavaScriptInterface$PostInfoParam (BrowseProductActivity$JavaScriptInterface javaScriptInterface) {
        super();
        this.javaScriptInterface = javaScriptInterface;
    }

    public String getIcy () {
        return icy;
    }

    public String getIeid () {
        return ieid;
    }

    public String getIp () {
        return ip;
    }

    public String getIpid () {
        return ipid;
    }

    public String getItl () {
        return itl;
    }

    public String getIu () {
        return iu;
    }

    public void setIcy (String icy) {
        this.icy = icy;
    }

    public void setIeid (String ieid) {
        this.ieid = ieid;
    }

    public void setIp (String ip) {
        this.ip = ip;
    }

    public void setIpid (String ipid) {
        this.ipid = ipid;
    }

    public void setItl (String itl) {
        this.itl = itl;
    }

    public void setIu (String iu) {
        this.iu = iu;
    }
}
