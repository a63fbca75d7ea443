// Stand-in for sdk3rd's MoMini (ezy.sdk3rd.social.share.media): a WeChat mini-program card to share.
package ezy.sdk3rd.social.share.media;

public class MoMini {

    public final String webpageUrl;
    public final int miniprogramType;
    public final String userName;
    public final String path;

    public MoMini(String webpageUrl, int miniprogramType, String userName, String path) {
        this.webpageUrl = webpageUrl;
        this.miniprogramType = miniprogramType;
        this.userName = userName;
        this.path = path;
    }
}
