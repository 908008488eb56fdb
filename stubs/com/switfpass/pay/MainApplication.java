// Stand-in for the SwiftPass pay SDK (a billing SDK, not served): its trade types.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
