/*
 * Holds one set of ad slot values and their matching redirect values as public string fields. The
 * constructor fills them once, and callers read them directly, with no checks or derived values.
 */
package Data.Tables;

public class TableAds {

    /**
     * Slot values for the desktop, mobile, middle, video and full-screen placements, each passed
     * and stored unchanged.
     */
    public String desk_left, desk_right, middle_ad, mob_left, mob_right, VideoID, FullScreen;
    public String desk_left_redirect, desk_right_redirect, middle_ad_redirect, mob_left_redirect;
    public String mob_right_redirect, FullScreen_redirect, Video_redirect;

    public TableAds(String desk_left, String desk_right, String middle_ad, String mob_left,
                    String mob_right, String VideoID, String FullScreen, String desk_left_redirect,
                    String desk_right_redirect, String middle_ad_redirect, String mob_left_redirect,
                    String mob_right_redirect, String FullScreen_redirect, String Video_redirect){

        this.desk_left = desk_left;
        this.desk_right = desk_right;
        this.middle_ad = middle_ad;
        this.mob_left = mob_left;
        this.mob_right = mob_right;
        this.VideoID = VideoID;
        this.FullScreen = FullScreen;

        // Redirect values, stored in the same order as the slot values above; VideoID's
        // counterpart is Video_redirect.
        this.desk_left_redirect = desk_left_redirect;
        this.desk_right_redirect = desk_right_redirect;
        this.middle_ad_redirect = middle_ad_redirect;
        this.mob_left_redirect = mob_left_redirect;
        this.mob_right_redirect = mob_right_redirect;
        this.FullScreen_redirect = FullScreen_redirect;
        this.Video_redirect = Video_redirect;


    }
}
