/*
 * Plain holder for two string ids with getters and setters. Nothing here parses JSON, so whoever
 * builds the request must fill both fields through the setters.
 */
package cn.talvotor.base.vo.nh;

public class PageReq {

    private String customizetabId;
    private String photoGalleyDetailId;

    public String getCustomizetabId() {
        return customizetabId;
    }

    public String getPhotoGalleyDetailId() {
        return photoGalleyDetailId;
    }

    public void setCustomizetabId(String customizetabId) {
        this.customizetabId = customizetabId;
    }

    public void setPhotoGalleyDetailId(String photoGalleyDetailId) {
        this.photoGalleyDetailId = photoGalleyDetailId;
    }

}
