// Stand-in for the SwiftPass pay SDK (a billing SDK, not served): one pay request.
package com.switfpass.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String appId;
    private String tradeType;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
