/*
 * Wraps a single banner entry. The nested BannerBean holds an image string and an id, and both
 * levels extend ABase, so the whole object is serializable.
 */
package com.velnoza.libraryplus.module;

public class BannerListBean extends ABase {

    private BannerBean Banner;

    public BannerBean getBanner() {
        return Banner;
    }

    public void setBanner(BannerBean Banner) {
        this.Banner = Banner;
    }

    /**
     * Static nested class, so a BannerBean can be created without an outer BannerListBean.
     */
    public static class BannerBean extends ABase {

        private String Image;
        private int Id;

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }
    }
}
