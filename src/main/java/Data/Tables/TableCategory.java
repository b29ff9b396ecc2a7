/*
 * Plain holder for one category row: an id, a name and two image strings, stored as given by the
 * constructor.
 */
package Data.Tables;

public class TableCategory {

    public String cid;
    public String category;
    public String category_image;
    public String category_icon;

    public TableCategory(String cid, String category, String category_image,
                         String category_icon) {

        this.cid = cid;
        this.category = category;
        this.category_image = category_image;
        this.category_icon = category_icon;

    }
}
