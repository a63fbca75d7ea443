/*
 * Holds the WeChat profile fields the app uses: ids, nickname, avatar url and gender code, each
 * with a plain getter and setter.
 */
package com.velnoza.libraryplus.module;

/**
 * WeChat's sns/userinfo answer. The fields keep WeChat's own key names.
 */
public class WeixinUserModel extends ABase {

    private String openid;
    /**
     * unionid is the same for one WeChat user across every app under the same WeChat open-platform
     * account, while openid differs per app.
     */
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * WeChat's gender code, passed on as Gender.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * headimgurl is the url of the avatar as a string, not image data.
     */
    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
