/*
 * Shared constant values: the server endpoint, the request names sent to it, the preference file
 * name, key names, and integer codes that tag results, clicks, categories, menu items and screens.
 * Fields of an interface are implicitly public, static and final, so none of these can be
 * reassigned.
 */
package Interface;

public interface Constants {

    public static String URL = "http://news-portal.example/mobile_api/asldkjhdfgasd/index.php";

    /**
     * Request names sent to the server. Most have an SA_ code below with the same suffix, which is
     * passed back as resultAction through AsyncResponse.
     */
    public static String SAM_GET_HOME_DATA = "GetHomeData";
    public static String SAM_GET_CAT_DATA = "GetPostByCat";
    public static String SAM_GET_POST_DETAIL = "GetPostDetail";
    public static String SAM_GET_GALLARY = "GetGallary";
    public static String SAM_GET_IMAGES = "GetImages";
    public static String SAM_SAVE_MESSAGE = "SaveMessage";
    public static String SAM_SAVE_MEMBER = "SaveMember";
    public static String SAM_SEARCH = "Search";

    public static String PREFERENCE_NAME = "PRIBEVIK";
    public static String NEWS_NAME = "PribeVikNews";

    public static String SP_FULL_NAME = "FullName";
    public static String SP_EMAIL = "Email";
    public static String SP_MOBILE = "Mobile";
    public static String SP_TOKEN = "Token";
    public static String SP_USER_ID = "UserID";

    /**
     * Same value as Android's Activity.RESULT_OK, which is -1.
     */
    public static int RESULT_OK = -1;
    public static int CLICK_OPEN_POST = 0;
    public static int CLICK_POST_LIKE = 1;

    /**
     * Result action codes must stay distinct so that a listener can tell replies apart. They are
     * not in declaration order: GALLARY is 3 and POST_DETAIL is 4.
     */
    public static int SA_GET_HOME_DATA = 0;
    public static int SA_GET_CAT_DATA = 2;
    public static int SA_GET_POST_DETAIL = 4;
    public static int SA_GET_GALLARY = 3;
    public static int SA_SAVE_MESSAGE = 5;
    public static int SA_SAVE_MEMBER = 6;
    public static int SA_SEARCH = 7;

    public static int ACTIVITY_RESULT_POST_DETAIL = 0;

    public static int BCL_CATGEORY = 1;
    public static int BCL_POSTS = 2;
    public static int BCL_GALLARY_IMAGE = 3;

    public static int CATEGORY_NEWS = 0;
    public static int CATEGORY_SCIENCE = 1;
    public static int CATEGORY_CREATIVE = 2;
    public static int CATEGORY_HATTS_OF = 3;
    public static int CATEGORY_UPDATES = 4;
    public static int CATEGORY_OMG = 5;
    public static int CATEGORY_TRAVEL = 6;
    public static int CATEGORY_CELEBS = 7;
    public static int CATEGORY_TEC = 8;

    /**
     * Menu ids are strings, so they must be compared with equals and not with ==.
     */
    public static String NAV_MENU_HOME = "1";
    public static String NAV_MENU_GALARY = "2";
    public static String NAV_MENU_MEMBER_SHIP = "3";
    public static String NAV_MENU_VISHEH_VICHAR = "4";
    public static String NAV_MENU_CONTACT = "5";
    public static String NAV_MENU_SOCIAL_LINKS = "6";
    public static String NAV_MENU_ABOUT = "7";
    public static String NAV_MENU_SEARCH = "8";
    public static String NAV_MENU_UPDATE = "9";

    public static int PARENT_ACCOUNT = 0;
    public static int PARENT_CART = 1;

    public static int VAL_SHIPPING_ADDRESS = 0;
    public static int VAL_BILLING_ADDRESS = 1;


}
