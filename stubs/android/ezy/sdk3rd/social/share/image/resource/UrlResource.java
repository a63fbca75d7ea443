// Stand-in for sdk3rd's UrlResource (ezy.sdk3rd.social.share.image.resource): an image given by its URL.
package ezy.sdk3rd.social.share.image.resource;

public class UrlResource {

    public final String url;

    public UrlResource(String url) {
        this.url = url;
    }
}
