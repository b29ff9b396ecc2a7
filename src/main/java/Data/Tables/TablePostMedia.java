/*
 * Holds one media item of a post as caption, image and description strings, stored exactly as
 * passed.
 */
package Data.Tables;

public class TablePostMedia {

    public String caption;
    public String image;
    public String description;

    public TablePostMedia(String caption, String image, String description) {

        this.caption = caption;
        this.image = image;
        this.description = description;
    }
}
