/*
 * Groups fixed strings into nested holder classes: the REST base URL and endpoint names, a font
 * asset path, and a key string. Each value is a public static final String that other code reads
 * directly.
 */
package ir.lanbero.irdevelopers.model.helper;

public class Constants {
    public static class HTTP {
        /**
         * Ends in a slash, and the endpoint names below have no leading slash, so appending a name
         * to this gives a full URL under this path.
         */
        public static final String BASE_URL = "https://news-backend.example/wp-json/plants/v1/";
        public static final String PLANT_LIST_GET = "plantsModel";
        /**
         * Holds an {id} placeholder segment that is filled with a plant id before the path is
         * requested.
         */
        public static final String PLANT_SINGLE_GET = "singleplantsmodel/{id}";
        public static final String NEWS_COMPACT_LIST = "getNewsList";
        public static final String PLANT_COMPACT_LIST_POST = "compactplantsmodel";
        public static final String PLANT_UPDATE_LIST_POST = "updateplantsmodel";
        public static final String FAV_SET_POST = "setFav";
        public static final String FAV_COMPACT_LIST_POST = "favCompactPlantModel";
        public static final String COMPACT_LIST_POST = "compactList";
        public static final String HOME_LIST_POST = "homeList";
        public static final String NEWS_POST = "singleNews";
        public static final String SINGLE_POST_DESC = "singlePost";
        public static final String GET_TERMS_POST = "GetTerms";
    }

    public static class FONT {
        public static final String IRANSansMobile = "fonts/IRANSansMobile.ttf";
    }
    public static class KEY_ACTIVE {
        public static final String KEY_POST_CHECK = "YOUR_APP_ACCESS_KEY";
    }
}
