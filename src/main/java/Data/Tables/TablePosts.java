/*
 * Holds one post row and stores the constructor arguments. It also derives the images array by
 * splitting media_image on commas.
 */
package Data.Tables;

public class TablePosts {

    public String pid;
    public String postid;
    public String post_title;
    public String post_image;
    public String category;
    public String media_image;
    public String [] images;
    public String video;
    public String CatID;

    public TablePosts(String pid, String postid, String post_title, String post_image, String category, String media_image, String video, String CatID) {
        this.pid = pid;
        this.postid = postid;
        this.post_title = post_title;
        this.post_image = post_image;
        this.category = category;
        this.media_image = media_image;
        // media_image must be non-null. "a.jpg,b.jpg" gives two entries, and a string with no
        // comma gives one entry holding the whole string.
        this.images = media_image.split(",");
        this.video = video;
        this.CatID = CatID;
    }
}
