// Stand-in for sdk3rd's PlatformConfig (ezy.sdk3rd.social): holds the WeChat app id that sharing and
// sign-in need.
package ezy.sdk3rd.social;

public class PlatformConfig {

    static String weixinAppId;

    public static void useWeixin(String appId) {
        weixinAppId = appId;
    }

    /** Null when the platform is WeChat ("weixin" or a "wx..." share target) and its app id is set, else why not. */
    static String checkWeixin(String platform) {
        if (platform == null || !(platform.equals("weixin") || platform.startsWith("wx"))) {
            return "unknown platform " + platform;
        }
        if (weixinAppId == null || weixinAppId.isEmpty()) {
            return "WeChat app id not set (PlatformConfig.useWeixin)";
        }
        return null;
    }
}
