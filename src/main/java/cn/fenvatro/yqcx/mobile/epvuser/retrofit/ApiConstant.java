/*
 * Holds the key strings for fields in the server's JSON replies, one cache key, and the numeric
 * result codes that the network layer branches on. A reply carries an integer under "code" and a
 * text under "msg", and RESULT_SUCCESS (0) is the success value of that code. ErrorStatus lists
 * the failure codes that both NetWork.handleResponse and CommonCallBack.handleResponse switch on,
 * and the two react to them differently. RESULT_HOT_MODEL_LIST and ACTIVITY_DETAIL_HOTMODEL_LIST
 * hold the same string, "hotModelList".
 */
package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

/**
 * 接口Key常量类
 */

public class ApiConstant {
    /********************接口返回参数key值********************/
    /** 请求成功 */
    public static final int RESULT_SUCCESS = 0;

    /**
     * NetWork.handleResponse reads these two fields by the literal strings "code" and "msg", not
     * through these constants, so changing a value here does not change that parsing.
     */
    public static final String RESULT_CODE = "code";
    public static final String RESULT_MSG = "msg";
    public static final String RESULT_DATA = "data";
    public static final String RESULT_CHANGE_MODEL_FEE = "changeModelFee";
    public static final String RESULT_BRAND_LIST = "brandList";
    public static final String RESULT_SERIES_LIST = "seriesList";
    /** 广告列表 */
    public static final String RESULT_ROTATION_ADVERT_LIST = "rotationAdvertList";
    public static final String RESULT_POPUP_ADVERT_LIST = "popUpAdvertList";
    /** 热门车型 */
    public static final String RESULT_HOT_MODEL_LIST = "hotModelList";

    /** 支付结果 */
    public static final String RESULT_PREPAY_ID = "prePayId";
    public static final String RESULT_PERSON_INFO = "personInfo";
    public static final String RESULT_PAY_NO = "payNo";
    public static final String RESULT_REQUEST_DATA = "requestData";
    public static final String RESULT_MEMO = "memo";

    public static final String RESULT_URL = "url";

    public static final String RESULT_ALL_TOTAL = "allTotal";

    //活动详情
    public static final String ACTIVITY_DETAIL_HOTMODEL_LIST = "hotModelList";
    public static final String ACTIVITY_DETAIL_RAFFLEMETHOD = "raffleMethod";
    public static final String ACTIVITY_DETAIL_REMAININGPLACES = "remainingPlaces";
    public static final String ACTIVITY_DETAIL_SIGNUPFLAG = "signUpFlag";

    //History
    /**
     * 首页查询所有的key
     */
    public static final String CACHE_HOME_QUERY_ALL = "CACHE_HOME_QUERY_ALL";

    //result
    /** 版本信息 */
    public static final String RESULT_NEED_UPDATE = "needUpdate";
    public static final String RESULT_FORCED_UPDATE = "forcedUpdate";
    public static final String RESULT_FORCED_UPDATE_DOWN = "forcedUpdateDown";
    public static final String RESULT_DOWNLOAD_URL = "downloadUrl";
    public static final String RESULT_EXPIRE_TIME = "expireTime";

    /** 错误码 */
    public interface ErrorStatus {
        /** token 为空 */
        int TOKEN_EMPTY = 1001;

        /** 登录错误 */
        int CODE_EXPIRY = 1003;

        /**帐号锁定*/
        int ACCOUNT_LOCKED = 1004;

        /**用户不存在*/
        int USER_NOT_EXIST = 1005;

        /**登录状态异常、token验证不合法*/
        int TOKEN_ILLEGAL_EXPIRY = 1006;
        /**服务器异常*/
        int SERVICE_ERROR = 500;

    }


}
