/*
 * Holds the string values the HTTP layer sends or compares: header and body field names, wire
 * codes for collection, log, home-page, permission and network types, and the storage bucket
 * names. Every member is a static constant except formatUpLoadUrl, which joins a bucket name and
 * an object key into an uploaded file's address. The bucket names embed Debug, so changing that
 * prefix renames all of them together.
 */
package com.xa.heard.model.http;

/**
 * Nearly all fields here are compile-time constants, so Java copies their values into the classes
 * that use them; after editing one, recompile those classes as well, not just this one.
 */
public class HttpConstans {

    /**
     *专门给 version 添加的字段
     */
    public static final String VERSION_TYPE = "AN";
    /**
     * 内部标识符
     */
    public final static String Debug = "test-";

    /**
     * http body 签名名称
     */
    public final static String SIG_NAME = "sig";

    public static final String SIG_KEY = "YOUR_SIG_KEY";

    public final static String HEADER_SOURCE = "source";

    // 管理设备权限
    public final static String DEVICE_GRANT_ADMIN = "ADMIN";
    // 有任务权限
    public final static String DEVICE_GRANT_TASK = "TASK";
    // 无权限
    public final static String DEVICE_GRANT_NONE = "NONE";

    public static final String TOKEN_INEFFICACY = "token失效";

    //请求网络
    public enum NetType {
        NONE ("NONE"),
        WIFI ("WIFI"),
        WAP ("WAP"),
        NET ("LINE");
        private String value;
        NetType(String value){
            this.value = value;
        }

        /**
         * Returns the wire string rather than name(), so NET yields "LINE", not "NET", while the
         * other three return their own names.
         */
        public String getValue() {
            return value;
        }
    }

    // 收藏类型， R：资源  C：频道 T：标签
    public final static String COLLECT_TAG = "T";
    public final static String COLLECT_CHANNEL = "C";
    public final static String COLLECT_RES = "R";
    public final static String RES_NOTEXIST = "资源不存在";

    //资源类型
    public final static String RES_TYPE_VOICE = "voice";
    public final static String RES_TYPE_MUSIC = "music";

    //参与组织的渠道
    public final static String JOIN_QRCODE = "qrcode";
    public final static String JOIN_SEARCH = "search";

    // 行为记录 对象类别  other,res,channel,topic
    public final static String LOG_OBJ_TYPE_OTHER = "other";
    public final static String LOG_OBJ_TYPE_RES = "res";
    public final static String LOG_OBJ_TYPE_CHANNEL = "channel";
    public final static String LOG_OBJ_TYPE_TOPIC = "topic";


    // 行为记录 行为类别 active  click  collect	comment	consume	dislike	grade	like	use	view	task	uncollect	search	search_click
    public final static String LOG_TYPE_ACTIVE = "active";
    public final static String LOG_TYPE_CLICK = "click";
    public final static String LOG_TYPE_DISLIKE = "dislike";
    public final static String LOG_TYPE_GRADE = "grade";
    public final static String LOG_TYPE_LIKE = "like";
    public final static String LOG_TYPE_USE = "use";
    public final static String LOG_TYPE_VIEW = "view";
    public final static String LOG_TYPE_TASK = "task";
    public final static String LOG_TYPE_UNCOLLECT = "uncollect";
    public final static String LOG_TYPE_COLLECT = "collect";
    public final static String LOG_TYPE_COMMENT = "comment";
    public final static String LOG_TYPE_CONSUME = "consume";
    public final static String LOG_TYPE_SEARCH = "search";
    public static final String LOG_TYPE_SEARCH_CLICK = "search_click";

    // 云存储 bukect 类型
    public final static String BUKECT_TYPE_VOD = "vod";     // 视频
    public final static String BUKECT_TYPE_LOG = "log";     // 日志
    public final static String BUKECT_TYPE_IMG = "img";     // 图片

    /**
     * These are key names, not values; REFRESH_TOKEN here is a field name, while
     * URLHelper.REFRESH_TOKEN, with the same name, holds an endpoint path.
     */
    public final static String ACCESS_TOKEN = "access_token";
    public final static String REFRESH_TOKEN = "refresh_token";
    public final static String EXPIRES_IN = "expires_in";
    public final static String NONCE = "nonce";
    public final static String TIMESTAMP = "timestamp";

    //首页type
    public final static String HOME_TYPE_URL = "url";
    public final static String HOME_TYPE_CHANNEL = "channel";
    public final static String HOME_TYPE_CHANNEL_ALL = "channel_all";
    public final static String HOME_TYPE_RES = "res";
    public final static String HOME_TYPE_RES_ALL = "res_all";

    //权限 R：读 W：写 RW：读写
    public final static String ACTIONS_TYPE_R = "R";
    public final static String ACTIONS_TYPE_W = "W";
    public final static String ACTIONS_TYPE_RW = "RW";

    //行业 dict
    public final static String TYPE_ORG_QCR = "ORG_JOIN";
    public final static String INDUSTRY_DICTS = "industrys";

    public final static String ORG_INDUSTRY_SCHOOL = "school"; //学校行业
    public final static String ORG_INDUSTRY_FAMILY = "family"; //家庭行业

    //bukect 资源类型
    public final static String BUKECT_LOG = "log-" + Debug + "bukect";
    /**
     * Like the log bucket above it, this is built from a type code, the Debug infix and "bukect";
     * with Debug set to "test-" it is "img-test-bukect".
     */
    public final static String BUKECT_IMG = "img-" + Debug + "bukect";
    /**
     * Uses BUKECT_TYPE_VOD instead of a literal, giving "vod-test-bukect" and following any change
     * to that type code.
     */
    public final static String BUKECT_VOD = BUKECT_TYPE_VOD + "-" + Debug + "bukect";
    /**
     * The three names joined by commas in log, img, vod order:
     * "log-test-bukect,img-test-bukect,vod-test-bukect".
     */
    public final static String BUKECT_ALL = BUKECT_LOG + "," + BUKECT_IMG + "," + BUKECT_VOD;
    public final static String OSS_URL_PREFIX = "http://";
    public final static String OSS_END_POINT = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * The leading dot follows the bucket name and the trailing slash comes before the object key.
     */
    public final static String UPLOADED_URL_MID = ".oss-cn-hangzhou.aliyuncs.com/";

    /**
     * 获取资源的完整URL
     */
    public static String formatUpLoadUrl(String buketName, String objectKey) {
        StringBuffer sb = new StringBuffer();
        return sb.append("https://")
                .append(buketName)
                .append(UPLOADED_URL_MID).append(objectKey).toString();
    }
}
