/*
 * Holds the protocol constants shared by the request classes: a path appended to a server domain,
 * integer codes sent as the requestType field, and format strings that build the
 * semicolon-separated parameters field. Arguments fill the %s and %d slots in order and are
 * inserted as given, with no escaping of ';' or '='.
 */
package org.galsalix.hdmovies.api;

public class ApiConst {
    /**
     * Concatenated straight onto the domain string by most request classes, with no separator
     * added between them.
     */
    public static final String CM = "V2/Api";

    /**
     * Each code goes out as String.valueOf(code); for example, REQUEST_GET_MOVIE_LIST is sent as
     * "9".
     */
    public static final int REQUEST_ACCOUNT_INFO = 1;
    public static final int REQUEST_CREATE_ACCOUNT = 2;
    public static final int REQUEST_RESTORE_ACCOUNT = 3;
    public static final int REQUEST_DECREASE_SET = 6;
    public static final int REQUEST_UPDATE_EMAIL = 7;
    public static final int REQUEST_GET_MOVIE_LIST = 9;
    public static final int REQUEST_GET_MOVIE_DETAIL = 10;
    public static final int REQUEST_MOVIE_SEARCH = 11;
    public static final int REQUEST_GET_CATE_LIST = 12;
    public static final int REQUEST_GET_DIC_ENTRIES = 13;
    public static final int REQUEST_CLICK_AD = 14;
    public static final int REQUEST_PARSING = 15;
    public static final int REQUEST_INCREASE_TOTALVIEW = 16;
    public static final int REQUEST_GET_OPN = 17;
    public static final int REQUEST_REPORT = 18;
    public static final int REQUEST_UPDATE_GCM_ID = 19;
    public static final int REQUEST_GET_SHOWCASE = 20;
    public static final int REQUEST_GET_SHOWCASE2 = 21;
    public static final int REQUEST_ACCOUNT_COMBINE = 22;
    public static final int REQUEST_ERROR_MV = 23;

    /**
     * Every %d slot needs an integral argument such as Integer or Long, or String.format throws
     * IllegalFormatConversionException.
     */
    public static final String UPDATE_EMAIL = "userID=%d;userKey=%s;email=%s";
    public static final String CREATE_ACCOUNT = "deviceID=%s;platform=%s;email=%s;version=%d";
    public static final String RESTORE_ACCOUNT = "deviceID=%s;platform=%s;email=%s;userKey=%s;version=%d";
    public static final String LOGIN = "deviceID=%s;version=%d";
    public static final String DECREASE_SET = "userID=%d;userKey=%s;viewNumber=%s";
    /**
     * Example: arguments (5, "k", "drama", 2, 3) give
     * "userID=5;userKey=k;category=drama;page=2;version=3".
     */
    public static final String GET_MOVIES = "userID=%d;userKey=%s;category=%s;page=%d;version=%d";
    public static final String GET_DETAIL = "userID=%d;userKey=%s;movieId=%s";
    public static final String GET_CATS = "userID=%d;userKey=%s;version=%d";
    public static final String GET_SHOW_CASE = "userID=%d;userKey=%s;version=%d";
    public static final String GET_DICS = "entries=%s";
    public static final String AD = "userID=%d;userKey=%s;adnet=%s";
    public static final String PARSING = "userID=%d;userKey=%s;url=%s;movieId=%s";
    public static final String SEARCH = "userID=%d;userKey=%s;key=%s;page=%d;version=%d";
    public static final String INCREASE_VIEW = "userID=%d;userKey=%s;movieId=%s";
    public static final String UPDATE_GCM_ID = "userID=%d;userKey=%s";
    public static final String ACCOUNT_COMBINE = "deviceID=%s;platform=%s;version=%d";
    public static final String ERROR_MOVIE = "userID=%d;userKey=%s;movieId=%s";
}
