/*
 * Plain bean for the picture-code answer. Its three strings are filled from JSON and are later
 * copied into a request's vtime and vsign fields.
 */
package com.evritro.jmt.entity.been;

/** Picture code: Base64 image plus the vtime/vsign that bindV3 sends back. */
public class PictureCodeBeen {
    private String image;
    private String vtime;
    /**
     * Must be sent back unchanged together with vtime; both come from the same answer.
     */
    private String vsign;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public String getVsign() {
        return vsign;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }
}
