/*
 * Plain holder for a featured post row, keeping its id, title, description and image along with
 * both the category name and the category id, all unchecked strings.
 */
package Data.Tables;

public class TableFeaturePosts {

    public String postid;
    public String post_title;
    public String description;
    public String post_image;
    public String Category;
    public String CategoryID;

    public TableFeaturePosts(String postid, String post_title, String description, String post_image, String Category, String CategoryID) {
        this.postid = postid;
        this.post_title = post_title;
        this.description = description;
        this.post_image = post_image;
        this.Category = Category;
        this.CategoryID = CategoryID;
    }
}
