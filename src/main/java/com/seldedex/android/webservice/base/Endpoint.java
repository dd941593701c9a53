/*
 * Describes one web service endpoint by base URL, name, basic-auth flag and Facebook API key, and
 * builds request URLs and parameter bundles for it. Both builders add client_id "android" and a
 * time taken from the NetworkTimeUtil, plus the auth token when one is present. setNetworkTimeUtil
 * must therefore be called before createParams or getUrl.
 */
package com.seldedex.android.webservice.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.seldedex.android.util.NetworkTimeUtil;

import java.net.URI;
import java.net.URISyntaxException;

public class Endpoint {

  private final String baseUrl;
  private final String name;
  private final boolean isBasicAuthNeeded;
  /**
   * getUrl reuses this builder and clears it at the start of each call, so one Endpoint shares it
   * across every call.
   */
  private StringBuilder sb = new StringBuilder();

  private String mFacebookApiKey;

  private URI mUri;

  private NetworkTimeUtil networkTimeUtil;

  public Endpoint(String baseUrl, String name, boolean isBasicAuthNeeded, String facebookApiKey) {
    this.baseUrl = baseUrl;
    this.name = name;
    this.isBasicAuthNeeded = isBasicAuthNeeded;
    mFacebookApiKey = facebookApiKey;
  }

  private String checkEmpty(String value, String defaultValue) {
    return TextUtils.isEmpty(value) ? defaultValue : value;
  }

  /**
   * Leaves out auth_token when the token is null or empty.
   */
  public Bundle createParams(String authToken) {
    Bundle bundle = new Bundle();
    bundle.putString("client_id", "android");
    bundle.putLong("time", getNetworkTimeUtil().getTime());
    if (!TextUtils.isEmpty(authToken)) {
      bundle.putString("auth_token", authToken);
    }
    return bundle;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getFacebookApiKey() {
    return mFacebookApiKey;
  }

  public String getName() {
    return name;
  }

  public NetworkTimeUtil getNetworkTimeUtil() {
    return networkTimeUtil;
  }

  /**
   * Parses the base URL once and caches the result. If parsing fails, the trace is printed and
   * null is returned, and the next call tries to parse again.
   */
  public URI getUri() {
    if (mUri == null) {
      try {
        mUri = new URI(baseUrl);
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
    }
    return mUri;
  }

  public String getUrl(String path, String extra, String authToken) {
    sb.setLength(0);

    sb.append(baseUrl).append(path);

    sb.append("?client_id=").append("android");
    if (authToken != null) {
      sb.append("&auth_token=").append(authToken);
    }
    long time = networkTimeUtil.getTime();
    sb.append("&time=").append(time);

    if (extra != null) {
      sb.append(extra);
    }
    return sb.toString();
  }

  public boolean isBasicAuthNeeded() {
    return isBasicAuthNeeded;
  }

  public void setNetworkTimeUtil(NetworkTimeUtil networkTimeUtil) {
    this.networkTimeUtil = networkTimeUtil;
  }

}
