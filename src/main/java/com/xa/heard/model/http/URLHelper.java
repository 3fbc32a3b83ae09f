/*
 * Collects the relative service paths the app's requests use, each made by joining a group prefix
 * to an action name. Most groups are versioned prefixes such as user/v1/ with no leading slash,
 * while an older set under /blogmanager/ starts with a slash. A few entries are full addresses
 * that read Client.BaseURL.URL when the class is initialized, and a few are bare segments or a
 * query suffix that must be appended to something else. Every member is static, and the class is
 * not meant to be instantiated.
 */
package com.xa.heard.model.http;

/**
 * 接口地址常量
 */
public class URLHelper {
    /**
     * The constructor is package-private rather than private, so code in this package can still
     * call it, but the call always throws, so no instance is ever created.
     */
    URLHelper() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * Each group prefix ends with a slash so an action name can be appended directly; for example,
     * INNER_USER + "login" gives "user/v1/login".
     */
    private static final String INNER_USER = "user/v1/";
    private static final String INNER_RMS = "res/v1/";
    private static final String INNER_H5 = "h5/v1/";
    private static final String INNER_TMP = "tmp/v1/";
    private static final String INNER_LOG = "log/v1/";
    private static final String INNER_DEVICE = "device/v1/";
    /**
     * Used by the share paths, so GET_SHARE_URL is "share/v1/get_url" and SHARE_CALLBACK is
     * "share/v1/callback".
     */
    private static final String SHARE = "share/v1/";
    private static final String TAG = "tag/v1/";


    /**
     * Unlike the versioned prefixes above, these start as well as end with a slash, so their paths
     * look like "/blogmanager/user/loginApp".
     */
    private static final String USER = "/blogmanager/user/";
    private static final String GAME = "/blogmanager/game/";
    private static final String TRADE = "/blogmanager/trade/";
    private static final String MSG = "/blogmanager/msg/";
    private static final String BANNER = "/blogmanager/banner/";

    //个人资料
    //发送验证码
    public final static String SEND_VILIDATA_CODE = INNER_USER + "vcode/send";
    //检查验证码
    public final static String CHECK_VILIDATA_CODE = INNER_USER + "vcode/check";
    //注册账号
    public final static String REGIST_PHONE = INNER_USER + "regist_phone";
    //重设密码
    public final static String RESET_PW = INNER_USER + "password_reset";
    //登陆接口
    public final static String LOGIN = INNER_USER + "login";
    //刷新token
    public final static String REFRESH_TOKEN = INNER_USER + "token_refresh";

    //取消关注资源
    public final static String REMOVE_COLLECTE_RES = INNER_RMS + "collect/delete";
    //获取oss bukect
    public final static String GET_OSS_BUKECT = INNER_USER + "buckets";
    //获取oss token
    public final static String GET_OSS_STS = INNER_USER + "oss_sts_get";

    //二维码创建
    public final static String CREARE_QRCODE = INNER_USER + "qrcode/create";
    //创建单位
    public final static String CREATE_ORG = INNER_USER + "org/create";
    //查询单位列表
    public final static String QUERY_ORG = INNER_USER + "org/query";
    //获取行业字典
    public final static String GET_DICTS = INNER_USER + "dicts";
    //设置头像
    public final static String SET_PORTRAIT = INNER_USER + "portrait_set";
    //设置系统消息已读
    public final static String SET_SYS_MSG_READ = INNER_USER + "sys_message_readed";
    //申请单位
    public final static String JOIN_ORG = INNER_USER + "org/join";
    //查询机构信息
    public final static String GET_ORG_INFO = INNER_USER + "org/get";
    //审核申请
    public final static String REVIEW_APPLY = INNER_USER + "org/apply_review";
    //更新Mqtt token
    public static final String GET_MQTT_TOKEN = INNER_USER + "mqtt_token_get";
    //查询申请单位列表
    public final static String GET_APPLYLIST_ORG = INNER_USER + "org/apply_list";
    //获取分享链接
    public final static String GET_SHARE_URL = SHARE + "get_url";
    //退出单位
    public final static String QUIT_ORG = INNER_USER + "org/quit";
    //修改单位信息
    public final static String ORG_MODIFY = INNER_USER + "org/modify";

    // 根据经纬度获取地理位置列表
    public final static String GET_AREALIST = INNER_USER + "area_list";

    // 根据地理位置编码推荐区域
    public final static String GET_LOCATION_RECOMMEND = INNER_USER + "location_recommend";

    // 获取使用场景列表
    public final static String SCENE_LIST = INNER_USER + "scene/list";

    /**
     * Like the area and location lookups above it, this path sits in the user group:
     * "user/v1/area_sync". The check-update path that follows writes the /blogmanager/user/ prefix
     * out as a literal instead of using USER, so it would not follow a change to that prefix.
     */
    public final static String AREA_SYNC = INNER_USER + "area_sync";

    //获取最新版本
    public final static String CHECK_UPDATE = "/blogmanager/user/check_update";

    // 获取公告列表
    public final static String GET_NOTICE = GAME + "getNoticeList";

    //通过验证码登陆
    public final static String LOGIN_APP = USER + "loginApp";

    //记录登录时间
    public final static String COUNT_LOGIN_TIME = INNER_USER + "savelogintime.do";

    //注册用户
    public final static String RIGIST_USER = USER + "rigistUser";

    //注册发送验证码
    public final static String RIGIST_USER_SEND = USER + "sendRegistSMS";
    //修改密码页面发送验证码
    public final static String REST_USER_SEND = USER + "sendRestSMS";
    //    修改密码
    public final static String MODIFY_PW = USER + "password_modify";

    /**
     * Resolves to "/blogmanager/user/restPw"; MODIFY_PW sits under the same prefix but uses the
     * snake-case action name password_modify.
     */
    public final static String REST_PW = USER + "restPw";

    /**
     * Read and submit counterparts under the same prefix: "/blogmanager/user/getUserInfo" and
     * "/blogmanager/user/submitUserInfo".
     */
    public final static String GET_USER_INFO = USER + "getUserInfo";
    public final static String SUBMIT_USER_INFO = USER + "submitUserInfo";

    //任务列表
    public final static String GET_GAME_MISSION = USER + "getMissionList";
    //任务详情
    public final static String GET_GAME_MISSION_INFO = USER + "getMissionDetial";
    //    任务结果列表
    public final static String GET_RESULT_MISSION = USER + "getMissionResult";
    //    领取任务
    public final static String GET_GAME_TAKEMISSION = USER + "takeMission";
    //    提交任务
    public final static String GET_GAME_SUBMIT_MISSION = USER + "submitMission";
    //    获取轮播图列表
    public final static String GET_GAME_BANNER = GAME + "getBannerList";
    //    获取游戏列表
    public final static String GET_GAME_LIST = GAME + "getGameList";

    //上传图片
    public final static String GET_GAME_UPLOADIMAGE = USER + "uploadimg";

    //用户消息列表
    public final static String GET_USER_MSG = MSG + "getMsgList";

    //用户消费记录
    public final static String GET_USER_TRADE = TRADE + "getTradeList";
    //金币兑换
    public final static String EXCHANGE_COIN = USER + "exchangeCoin";

    //物品列表getGoodsList
    public final static String GET_GOODS_LIST = USER + "getGoodsList";

    //    物品兑换
    public final static String EXCHANGE_GOODS = USER + "takeGoods";
    //提交评论
    public final static String SUBMIT_COMMENT = USER + "addComment";

    //评论定位后缀
    public final static String RES_COMMENT_END = "?loc=comment";


    //激活账号
    public final static String ACOUNT_ACTIVE = USER + "activeAcount";

    //绑定设备
    public final static String BINDING_DEVICE = INNER_DEVICE + "binding";

    //获取部门列表
    public final static String GET_DEPT_LIST = INNER_USER + "dept/list";
    //获取单位成员
    public final static String GET_DEPT_MEMBER = INNER_USER + "user_list";
    // 查询所属部门列表
    public final static String DEPT_QUERY = INNER_USER + "dept/query";
    // 创建部门
    public final static String DEPT_CREATE = INNER_USER + "dept/create";
    // 删除部门
    public final static String DEPT_DELETE = INNER_USER + "dept/delete";
    // 退出部门
    public final static String DEPT_QUIT = INNER_USER + "dept/quit";
    // 批量退出部门
    public final static String DEPT_QUIT_BATCH = INNER_USER + "dept/quit_batch";
    //移动部门
    public final static String MOVE_MEMBER = INNER_USER + "dept/move";
    //批量移动部门
    public final static String MOVE_MEMBER_BATCH = INNER_USER + "dept/move_batch";
    //保存资源
    public final static String SAVE_RES = INNER_RMS + "orgfile_save";
    //分组列表查询
    public final static String GET_ORG_RES_GROUP = INNER_RMS + "group/list";
    //查询分组列表资源
    public final static String ORG_RES_QUERY = INNER_RMS + "orgfile_query";
    //查询首页资源
    public static final String QUERY_RMS = INNER_RMS + "query";
    //查询频道
    public static final String QUERY_RMS_SERISE = INNER_RMS + "channel/query";
    //获取频道详情
    public static final String GET_CHANNEL_DETIAL = INNER_RMS + "channel/get";
    //查询资源
    public static final String QUERY_RMS_ID = INNER_RMS + "get";
    //获取系列类型
    public static final String GET_RES_SERISE_TYPE = INNER_RMS + "classify/get";
    //行为日志
    public final static String BEHAVIOR_LOG = INNER_LOG + "behavior_log_write";
    //收藏
    public final static String COLLECTE_RES = INNER_RMS + "collect/save";
    //获取收藏列表
    public final static String GET_COLLECTION = INNER_RMS + "collect/list";

    //获取头像
    public final static String GET_PORTRAIT = INNER_USER + "portrait_get";
    //获取某个主题的资源
    public final static String GET_RES_TOPIC = INNER_RMS + "topic/query";
    //带过滤条件的主题资源查询
    public final static String GET_RES_TOPIC_FILTER = INNER_RMS + "topic/filter_query";
    //获取推荐语列表
    public final static String RECOMMEND_RES = INNER_RMS + "recommend/list";
    //用户播放记录列表
    public final static String USER_PLAY_LOG_LIST = INNER_LOG + "user_play_log_list";
    //设备播放记录列表
    public final static String DEVICE_PLAY_LOG_LIST = INNER_LOG + "device_play_log_list";

    //解绑设备
    public final static String UNBINDING_DEVICE = INNER_DEVICE + "unbinding";
    //设置设备名称
    public final static String DEVICE_MODIFY = INNER_DEVICE + "modify";
    //查看授权列表
    public final static String GRANT_LIST = INNER_DEVICE + "grant_list";
    //设备搜索
    public final static String SEARCH_DEVICE = INNER_DEVICE + "device_list";
    // 设置设备权限
    public final static String DEVICE_GRANT = INNER_DEVICE + "grant";

    //授权验证
    public final static String DEVICE_HTTP_CHECK = "check";
    //分享回调接口
    public final static String SHARE_CALLBACK = SHARE + "callback";

    /**
     * Not a compile-time constant, because it calls Client.BaseURL.URL.getValue(); it is computed
     * when URLHelper is first initialized and is not copied into other classes the way the plain
     * paths are. It adds "/h5/v1/res/" with a leading slash, whereas RES_PLAY_URL below appends
     * INNER_TMP with no slash, giving the base value followed directly by "tmp/v1/res".
     */
    public static final String RES_DETIAL_PREFIX = Client.BaseURL.URL.getValue() + "/h5/v1/res/";

    /**
     * Also read from the base value when the class is initialized; the h5 part is written out as a
     * literal rather than taken from INNER_H5.
     */
    public static final String USER_TERMS = Client.BaseURL.URL.getValue() + "/h5/v1//agreement";

    //配网
    public final static String SETTING_DEVICE_NET = "set_network";
    //资源播放地址
    public static final String RES_PLAY_URL = Client.BaseURL.URL.getValue() + INNER_TMP + "res";

    /**
     * The tag paths append directly to the TAG prefix, giving "tag/v1/query", "tag/v1/update" and
     * "tag/v1/user_tags".
     */
    public final static String TAG_QUERY = TAG+"query";

    public final static String TAG_UPDATE = TAG+"update";

    public final static String TAG_USER_TAGS = TAG+"user_tags";

    //日志开关
    public static final boolean openlog = true;

    /**
     * Follows the same pattern as RES_DETIAL_PREFIX and is computed at class initialization; the
     * trailing slash lets a channel id be appended directly.
     */
    public final static String CHANNEL_DETAIL_PREFIX = Client.BaseURL.URL.getValue() + "/h5/v1/channel/";
    /**
     * Unlike the channel prefix, the help and suggestion addresses end without a slash, so
     * anything appended to them needs its own separator.
     */
    public final static String HELP_PREFIX = Client.BaseURL.URL.getValue() + "/h5/v1/help";
    public final static String SUGGEST_PREFIX = Client.BaseURL.URL.getValue() + "/h5/v1/suggest";
}
