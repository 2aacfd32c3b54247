/*
 * Gathers the app's shared constants into nested interfaces, one group for each kind of value. The
 * groups are request parameter names, request codes for screen results, numeric and text status
 * codes, event-bus message tags, storage keys and server endpoint paths. Fields in an interface
 * are implicitly public static final, so groups written with and without those modifiers behave
 * the same and callers read them as Constants.Group.NAME. Nothing here holds state or runs logic.
 * Several groups reuse the same numbers or strings, so a code has a meaning only within the group
 * it is checked against.
 */
package cn.fenvatro.yqcx.mobile.epvuser.global;

public interface Constants {

    /**
     * Each value is the literal name sent with a request: platform, phone, version-name,
     * version-code and Access-Token. Changing the spelling or case changes what the receiving side
     * sees.
     */
    interface CommonParamsName {
        public static final String PLATFORM = "platform";
        public static final String PHONE = "phone";
        public static final String VERSION = "version-name";
        public static final String VERSION_CODE = "version-code";
        /**
         * Unlike the other members of this group, ANDROID is a value rather than a parameter name.
         */
        public static final String ANDROID = "ANDROID";
        public static final String TOKEN = "Access-Token";
    }

    /**
     * 登录方式
     */
    interface LoginType {
        /**
         * Only these two login modes exist, 1 and 2, so any other number matches neither mode.
         */
        public static final int LOGIN_VERIFICATION_CODE = 1; //验证码登录
        public static final int LOGIN_ACCOUNT_PDW = 2;//密码登录
    }

    /**
     * 请求图片的CODE
     */
    interface RequestPictureCode {
        /**
         * Selecting a picture is 1 and taking one is 2. The two differ, so one result handler can
         * tell the two requests apart.
         */
        public static final int REQUEST_SELECT_PICTURE = 0X01;
        public static final int REQUEST_TAKE_PICTURE = 0X02;
    }

    /**
     * This group uses 1, as do CalculatorCode, OrderUploadCode, OrderCode and SearchCode below.
     * The number alone does not say which request it belongs to; the group it is compared against
     * does.
     */
    interface RequestBrandCode {
        public static final int BRAND_SELECT = 0X01;
    }

    interface CalculatorCode {
        public static final int VEHICLE_SELECT = 0X01;
    }

    interface OrderUploadCode {
        public static final int ORDER_UPLOAD = 0X01;
    }

    interface DataUploadCode {
        /**
         * The four upload codes are 1, 2, 4 and 5. They are all distinct, so a single handler can
         * switch over every one of them.
         */
        public static final int DATA_UPLOAD = 0X01;
        public static final int CAR_UPLOAD = 0X02;
        public static final int CERTIFICATE_UPLOAD = 0X04;
        public static final int BANK_CARD_UPLOAD = 0X05;
    }

    interface OrderCode {
        public static final int ORDER_DETAIL = 0X01;
    }

    interface SearchCode {
        public static final int SEARCH_HISTORY = 0X01;
    }

    /**
     * Resending a code is 1 and asking for an auth code is 2, so a handler can tell a resend from
     * a first request.
     */
    interface CodeStatus {
        public static final int RE_SEND_CODE = 0X01;
        public static final int GET_AUTH_CODE = 0X02;
    }

    /**
     * Two kinds of code are mixed here: int payment-record states, decoded in the comment below,
     * and String payment outcomes. Compare the ints with == and the strings with equals.
     */
    interface payStatus {
        //0-提报 10-待确认（全款） 20-待确认（定金）21-待确认（尾款） 11-已确认（全款） 22-已确认（尾款） 23-作废中（全款）24-作废中（定金）25-作废中（尾款）90-已作废
        int PAY_STATUS_SUBMISSION = 0X00;
        /**
         * The hex literals match the decimal codes in the comment above. 0X0A is 10, full payment
         * awaiting confirmation, and 0X0B is 11, full payment confirmed.
         */
        int PAY_STATUS_FULL_UNCONFIRMED = 0X0A;
        /**
         * 0X014 is hex 14, that is 20, the deposit awaiting confirmation; the extra leading zero
         * changes nothing in a hex literal. Likewise 0X015 is 21 and 0X016 is 22.
         */
        int PAY_STATUS_DOWN_PAYMENT_UNCONFIRMED = 0X014;
        int PAY_STATUS_FINAL_PAYMENT_UNCONFIRMED = 0X015;
        int PAY_STATUS_FULL_CONFIRMED = 0X0B;
        int PAY_STATUS_FINAL_PAYMENT_CONFIRMED = 0X016;
        /**
         * 0X017, 0X018 and 0X019 are 23, 24 and 25: the being-voided states for full payment,
         * deposit and balance.
         */
        int PAY_STATUS_FULL_IN_THE_VOID = 0X017;
        int PAY_STATUS_DOWN_PAYMENT_IN_THE_VOID = 0X018;
        int PAY_STATUS_FINAL_PAYMENT_IN_THE_VOID = 0X019;
        /**
         * 0X05A is 90, the final voided state. The same number is used for voiding in orderStatus.
         */
        int PAY_STATUS_HAVE_BEEN_VOIDED = 0X05A;


        /**
         * These String codes are separate from the ints above. A status that arrives as text
         * matches only these, compared with equals.
         */
        String PAY_STATUS_FAIL = "0"; //待支付
        String PAY_STATUS_SUCCESS = "1"; //支付成功
        String PAY_STATUS_CANCEL = "2"; //支付已取消
        String PAY_STATUS_BEING_PROCESSED = "3";// 正在处理
    }

    /**
     * Order lifecycle states are written in hex and each equals a decimal state number. They are
     * followed by Chinese display labels for the same stages.
     */
    interface orderStatus {
        /**
         * 0X0A is 10, the same number as payStatus.PAY_STATUS_FULL_UNCONFIRMED, so an order state
         * must be compared only against this group.
         */
        int ORDER_STATE_SUBMIT_STATUS = 0X0A; //自然人订单提报
        /**
         * 0X09 is 9, one below the submit state.
         */
        int ORDER_STATE_CREATE_STATUS = 0X09;   //自然人提报，生成订单
        /**
         * 0X0D is 13, 0X21 is 33 and 0X17 below is 23. These are the registered, won and lost
         * lottery states.
         */
        int ORDER_STATE_REGISTERED = 0X0D;   //已报名
        int ORDER_STATE_HAS_THE_WINNING = 0X21;  //已中签
        int ORDER_STATE_LOSING_LOTTERY = 0X17;  //未中签
        /**
         * 0X14 is 20 and 0X1E is 30, the allocation and delivery steps. 0X28 is 40 (awaiting void)
         * and 0X5A is 90 (voided).
         */
        int ORDER_STATE_DELIVER_STATUS = 0X14;  //配车成功，待交车
        int ORDER_STATE_DONE_STATUS = 0X1E;  //完成交车
        int ORDER_STATE_WAITING_ABANDONMENT_STATUS = 0X28;  //待作废
        int ORDER_STATE_ABANDONMENT_STATUS = 0X5A;  //作废
        /**
         * These labels are display text, not codes. Matching them against received text depends on
         * the exact characters.
         */
        String UNPAID = "待支付";   //待支付
        String REGISTERED = "已报名";   //已报名
        String HAS_THE_WINNING = "已中签";  //已中签
        String SUBMISSION = "已提报"; //已提报
        String UNCONFIRMED = "待确认";  //待确认
        String ALLOT_CAR = "已配车";  //已配车
        String COMPLETED = "已完成"; //已完成
        String HAVE_BEEN_VOIDED = "已作废";  //已作废

    }

    /**
     * Both flags are strings, "0" and "1", so test them with equals rather than by number.
     */
    interface formFlag {
        public static final String ADVANCE_ORDER = "0";    //提报订单
        public static final String RELEASE_ORDER = "1";    //订单释放
    }


    /**
     * Confirmation states of a lottery win run from "1" to "4". RaffleDrawStatus below reuses "1"
     * to "4" with different meanings, so a value must be checked against the right group.
     */
    interface raffleConfirmStatus {
        public static final String RAFFLE_CONFIRM_STATUS_UNCONFIRMED = "1";    //待确认
        public static final String RAFFLE_CONFIRM_STATUS_CONFIRMED = "2";    //已确认
        public static final String RAFFLE_CONFIRM_STATUS_OVERTIME = "3";    //已超时
        public static final String RAFFLE_CONFIRM_STATUS_ABANDON = "4";    //已放弃
    }

    interface RaffleDrawStatus {
        /**
         * Draw outcomes run from "1" to "5", where "4" and "5" are the alternate-list results. "2"
         * here means lost, while in raffleConfirmStatus "2" means confirmed.
         */
        public static final String RAFFLE_DRAW_STATUS_TO_LOTTERY = "1";    //未开奖
        public static final String RAFFLE_DRAW_STATUS_LOSING_LOTTERY = "2";    //未中签
        public static final String RAFFLE_DRAW_STATUS_LOTTERY_YET = "3";    //已中签
        public static final String RAFFLE_DRAW_STATUS_ALTERNATIVE = "4";    //备选中签
        public static final String RAFFLE_DRAW_STATUS_ALTERNATIVE_LOTTERY = "5";    //备选未中签
    }

    /**
     * 支付结果
     */
    interface payResult {

        /**
         * Result codes and result texts are mixed here. "0000", "0001", "0009" and "6310" are
         * codes, while the others are message text, so a result may match in either form.
         */
        String PAY_RESULT_SUCCESS = "0000";  //支付成功，该结果只是代表付款成功，最终是否支付成功以服务器异步通知结果为准
        String PAY_RESULT_HANDLE_SUCCESSFUL = "处理成功"; //支付成功，该结果只是代表付款成功，最终是否支付成功以服务器异步通知结果为准
        String PAY_RESULT_HANDLE_FAIL = "处理失败"; //支付失败
        /**
         * Both "0001" and the in-progress text leave the outcome unknown, so neither one can be
         * read as a failure.
         */
        String PAY_RESULT_SYSTEM_ERROR = "0001";  //系统异常，支付结果未知
        String PAY_RESULT_BEING_PROCESSED = "处理中";  //处理中，支付结果未知，有可能已经支付成功
        String PAY_RESULT_SYSTEM_BUTTON_BACK = "0009";  //重复请求（一笔支付既发起了银行卡支付，又发起了微信或者支付宝，正确的做法应该是取消其中一笔支付），忽略该返回码
        /**
         * "6310" marks a cancel by the user, which is kept apart from the failure text.
         */
        String PAY_RESULT_CANCEL_PAYMENT = "6310";  //用户取消

    }


    /**
     * These tags are carried in event-bus messages so a receiver can tell which picker or refresh
     * a message is for. Sender and receiver must use the same string.
     */
    interface EventBusMsgType {
        String DEALER = "dealer";
        String LOAN_TERM = "loan_term";//贷款期限

        String LOAN_INSTITUTION = "loan_institution";
        String DATA_PICKER = "data_picker";

        /**
         * 精品刷新
         */
        String EVENT_BOUTIQUE_REFRESH_BOUTIQUE_ACTIVE_LIST = "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_ACTIVE_LIST";
        String EVENT_BOUTIQUE_REFRESH_BOUTIQUE_LIST = "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_LIST";
        String EVENT_BOUTIQUE_REFRESH_ORDER_LIST = "EVENT_BOUTIQUE_REFRESH_ORDER_LIST";
        /**
         * These two values drop the EVENT_BOUTIQUE_ prefix of their names. Code matching on the
         * text sees BOUTIQUE_TIME_PICKER and SELECT_ADDRESS.
         */
        String EVENT_BOUTIQUE_TIME_PICKER = "BOUTIQUE_TIME_PICKER";
        String EVENT_BOUTIQUE_SELECT_ADDRESS = "SELECT_ADDRESS";
        String EVENT_BOUTIQUE_EVALUATE_REFRESH = "EVENT_BOUTIQUE_EVALUATE_REFRESH";


        /**
         * The work and permanent address tags use the same text as their names.
         */
        String WORK_ADDRESS = "WORK_ADDRESS";
        String PERMANENT_ADDRESS = "PERMANENT_ADDRESS";

    }

    /**
     * These are the keys under which user profile fields are stored and read back. A value can
     * only be found again under the exact same key string.
     */
    interface SpConstant {
        String COMPANYNAME = "companyName";//企业名称（认证信息）
        String ID = "id";
        String MOBILE = "mobile";//手机号（账号管理信息）
        String NAME = "name";//名称//（资料管理==真实姓名；账户管理==真实姓名）
        String IDENTITY = "identity";//支付密码（账号管理信息只需要知道是否该字段值用于判断）		0 已设置		1 未设置
        String LOGINUSER = "loginUser";//登录账号（账号管理信息）  手机号
        String AVATARIMG = "avatarImg";//用户头像url
        /**
         * checkFlag has three states. A plain true/false test cannot tell pending review (1) apart
         * from not verified (0).
         */
        String CHECKFLAG = "checkFlag";//认证状态：0未认证 1待审核 2已认证
        String CUSTOMERID = "customerId";
        String IDENTITYNO = "identityNo";//身份证号
        /**
         * identityNo holds an ID number while identityType holds a 0/1 flag. The keys differ only
         * by suffix, so mixing them up reads the wrong kind of value.
         */
        String IDENTITYTYPE = "identityType";//是否企业专属	0 否	1 是 字典id=(p24,p25)
        String ADDRESS = "address";//身份证地址
        String ISFRISTENTER = "isFristEnter";//根据 键 判断是否第一次进入
        String COMPANYATTRIBUTE = "companyAttribute";//企业属性标识（该字段是在api接口文档中作modifyById接口中定义的  而不是userinfo所需的字段，内部用无用）
        String SETTLETYPE = "settleType";//结算方式：1 全款 2 贷款
        /**
         * bookingCityFlag takes 0, 1 or 2, so code reading it has three cases to handle, not a
         * yes/no choice.
         */
        String BOOKINGCITYFLAG = "bookingCityFlag";//0指定城市下单，1只能购买提车地是下单地城市，2 下单地只能是提车地城市
        String BANKCARDNUMBER = "bankCardNumber";//银行卡卡号


        String ENDDATE = "endDate";//到期日期
        String OPENBANKNAME = "openBankName";//开户行
        /**
         * This key holds the size limit, in KB, used when compressing pictures for upload.
         */
        String PICTURE_COMPRESS_SIZE = "pictureCompressSize";//上传图片压缩时压缩的大小KB

    }

    /**
     * 1001 stands well apart from the small request codes defined above.
     */
    interface FromPage {
        public static final int BUYER_INFO = 1001;
    }

    //上传文件加密传输时的传值
    interface uploadFilePath {
        /**
         * The prefix ends in a slash, so a file name can be appended to it directly.
         */
        String url = "static/epv/app/";

    }

    interface PayMarginExplain {
        /**
         * 0x0B is 11, the same number as payStatus.PAY_STATUS_FULL_CONFIRMED. Only the group tells
         * the two apart.
         */
        int PAY_MARGIN_EXPLAIN = 0x0B;
    }

    /**
     * These are server result codes for registration. A code not listed here matches none of them.
     */
    interface RegisterCode {
        int REGISTER_FAIL = 3414;
        int REGISTER_PHONE_EXISTS = 2001;
        int REGISTER_CARD_EXISTS = 3306;
        int REGISTER_USER_UNQUALIFIED = 3307;
        int REGISTER_USER_REGISTERED = 3415;

    }

    /**
     * The order activity type is text from "0" to "4", where "4" marks an undetermined type. A
     * switch over these values therefore has five cases.
     */
    interface ActiveFlag {
        //活动类型标志untitled    0：非活动订单 1：折扣优惠订单 2：抽签订单 3：活动订单 4：待定
        String ACTIVE_FLAG_GENERAL = "0";    //非活动（普通订单）
        String ACTIVE_FLAG_DISCOUNT = "1";    //折扣优惠   （首付订单）
        String ACTIVE_FLAG_ACTIVITY_LOTTERY = "2";    //抽签      （抽签订单）
        String ACTIVE_FLAG_ACTIVITY_GENERAL = "3";    //活动订单   (订单释放)

        String ACTIVE_FLAG_UNDETERMINED = "4";    //待定
    }

    interface AdvertType {

        /**
         * Types "3" and "4" are declared out of numeric order. "4" is the lottery recommendation
         * and "3" the general activity one.
         */
        String ADVERT_TYPE_RECOMMEND_GENERAL = "1";//普通推荐
        String ADVERT_TYPE_RECOMMEND_DISCOUNT = "2";//折扣优惠推荐
        String ADVERT_TYPE_RECOMMEND_ACTIVITY_LOTTERY = "4";
        String ADVERT_TYPE_RECOMMEND_ACTIVITY_GENERAL = "3";
        String ADVERT_TYPE_RECOMMEND_BOUTIQUE = "5";//精品推荐
    }

    interface IdentityFlag {
        /**
         * The two reasons an identity check can stop are the texts "1" and "2".
         */
        String IDENTITY_FLAG_EHR = "1";    //用户未进行身份验证（认证检查）
        String IDENTITY_FLAG_CUSTOMER = "2";   //该身份证号已被占用（是否在系统中存在）
    }

    interface mac {
        String mac = "A0-88-B4-B2-A0-55";

    }

    interface brandType {
        /**
         * Only the proprietary brand type is defined, so any other brand type value matches
         * nothing here.
         */
        public static final String BRAND_TYPE_PROPRIETARY = "1";    //专属
    }

    interface SettleType {
        /**
         * These are the same values, "1" full payment and "2" loan, as the settleType storage key
         * documents.
         */
        public static final String SETTLE_TYPE_TOTAL = "1"; //全款
        public static final String SETTLE_TYPE_LOAN = "2"; //贷款
    }

    interface quota {
        /**
         * Whether an order occupies a quota, as the text "0" or "1".
         */
        public static final String QUOTA_OCCUPATION_NO = "0"; //不占用
        public static final String QUOTA_OCCUPATION_YES = "1"; //占用
    }

    /**
     * Server endpoint paths without a host. Most have no leading slash, but the boutique paths and
     * a few others begin with one. Paths holding {customerId} or {id} need that segment replaced
     * before a request is sent.
     */
    interface Operate {

        /**
         * 所有接口的参数默认以json的格式提交，json为二进制时，文件参数必须添加在Body中，以"file"为字段名，仅限实时显示的单个图片操作
         */
        String UPLOAD_SINGLE_FILE = "";     //单文件提交接口(json)

        //*******************************************************************1. 账户
        /**
         * 账号-账号登录
         */
        String ACCOUNT_IDNUM_PWD = "api/app/v1/login/idNum/blockPuzzle";


        /**
         * 账号-发送注册短信验证码
         */
        String ACOUNT_SEND_CODE_REGISTER = "api/app/v1/sms/send/register";
        /**
         * 账号-注册接口
         */
        String ACCOUNT_LOGIN_REGISTER = "api/app/v1/register";
        /**
         * 账号-发送短信验证码（登录）
         */
        String ACOUNT_SEND_CODE_LOGIN = "api/app/v1/sms/send/login/blockPuzzle";
        /**
         * 账号-短信验证码登录
         */
        String ACCOUNT_SMS_CODE_LOGIN = "api/app/v1/login";
        /**
         * 账号-发送短信验证码(修改密码)getSmsContent
         */
        String ACOUNT_SEND_CODE_MODIFY_PASSWORD = "api/app/v1/modifyPassword/smsSend/blockPuzzle";
        /**
         * 账号-修改密码2接口
         */
        String ACOUNT_MODIFY_PASSWORD = "api/app/v1/modifyPassword2";
        /**
         * 账号-修改手机号码2接口
         */
        String ACCOUNT_PHONE_OR_PASSWORD_MODIFYPHONE = "api/app/v1/modifyPhone2";
        /**
         * 账号-发送验证码(修改手机号码)
         * sendSmS
         */
        String ACOUNT_SEND_CODE_MODIFY = "api/app/v1/sms/send/modify/blockPuzzle";
        /**
         * 账号-修改手机号码/密码接口
         */
        String ACCOUNT_PHONE_OR_PASSWORD_MODIFICATION = "api/app/v1/modifyPassword";
        /**
         * 账号-启动页广告
         */
        String ACCOUNT_SPLAH_AWAKEN = "api/app/v1/buyCar/getAwakenAdvertImg";

        /**
         * 激活
         */
        String ACCOUNT_ACTIVE = "api/app/v1/active";
        /**
         * 退出账号
         */
        String ACCOUNT_LOGIN_LOGOUT = "api/app/v1/logout";
        /**
         * 同意用户隐私协议的标识
         */
        String AGREE_USER_PRIVACY = "epv_agree_user_privacy";
        /**
         * 检查版本更新
         */
        String CHECK_VERSION = "api/app/v1/update/check";

        /**
         * 查询所有广告列表 /marketAdvert/queryCarousel
         */
        String QUERY_BANNER = "/api/app/epv-order/marketAdvert/queryCarousel";

        /**
         * 大众首页
         */
        String BUYCARS_HOME = "api/app/v1/buyCar/queryAll";
        //******************************************************************18.购车业务
        String QUERY_DAZHONG_DINGZHI = "/api/app/v1/getOTDurl";

        /**
         * 车型查找 /boutique/type/queryParentType
         */
        String QUERY_PARENT_TPYE = "/api/app/epv-order/boutique/type/queryParentType";

        /**
         * 购车业务-车型详细页
         */
        String BUYCARS_MODEL_DISPLAY = "api/app/v1/buyCar/queryByModelCode";

        /**
         * 购车业务-车型更新浏览量
         */
        String BUYCARS_UPDATEVIEWNUM = "api/app/v1/buyCar/updateViewNumById";
        /**
         * 购车业务-查询折扣优惠地经销商
         */
        String BUYCARS_DISCOUNTS_CAR = "api/app/v1/buyCar/discountsByCar";
        /**
         * 购车业务-查询经销全部商基本面
         */
        String BUYCARS_BRAND_DISPLAY = "api/app/v1/buyCar/brandShow";
        /**
         *  购车业务-查询经销商详细页面
         */
        String BUYCARS_MODEL_CHECK = "api/app/v1/buyCar/getDefaultCheckModel";
        /**
         * 购车业务-查询外饰颜色
         */
        String BUYCARS_QUERY_ALL_APPEARANCE_COLOR = "api/app/v1/buyCar/queryAllAppearanceColor";


        /**
         * 多级联动接口  根据车型-颜色，查询经销商或贷款机构
         */
        String BUYCARS_ORDER_GET_DEALERSHIPS = "api/app/v1/order/getDealerships";
        /**
         * 获取用户个人/公司信息接口
         */
        String BUYCARS_ORDER_ORGANIZATION = "api/app/v1/order/getOrganizationData";
        /**
         * 购车业务-计算器
         */
        String BUYCARS_ORDER_COMPUTATIONLOANSNEW = "api/app/v1/order/computationLoansNew";
        /**
         * 购车业务-订单基本信息
         * */
        String BUYCARS_ORDER_QUERYALLLOANCLASSES = "api/app/v1/order/queryAllLoanClasses";
        /**
         * 购车业务-提交订单
         */
        String BUYCARS_ORDER_ADD_ORDER = "api/app/v1/order/addOrder";
        /**
         * 购车业务-确认订单
         */
        String BUYCARS_CONFIRM_ORDER = "api/app/v1/order/confirmOrder";
        /**
         * 购车业务-订单详情
         */
        String BUYCARS_ORDER_DETAILS = "api/app/v1/order/ordersDetail";


        /**
         * 购车业务-线上下单
         */
        String BUYCARS_ORDER_MY_ORDERS = "api/app/v1/order/myOrders";
        /**
         * 购车业务-档案资料
         */
        String BUYCARS_ORDER_GET_DTUM_LIST = "api/app/v1/order/datumList";
        /**
         * 上传档案资料  //請求方式，POST //參數，formData，file、datum
         */
        String BUYCARS_ORDER_UPLOAD_DATUM = "api/app/v1/order/uploadDatum";
        /**
         * 多级联动接口-迭代查询
         */
        String BUYCARS_ORDER_GET_TREE_OPTIONS = "api/app/v1/dictionary/getTreeOptions";
        /**
         * 查询城市提车时间
         */
        String BUYCARS_ORDER_GET_SAMPLE_GRAPH = "api/app/v1/order/getSampleGraph";
        /**
         * 根据身份证号码判断用户是否注册过系统
         */
        String BUYCARS_EHR_IDENTIFICATION = "api/app/v1/ehrAuth";

        /**
         * 获取用户未支付的订单
         */
        String QUERY_TO_BE_PAID_ORDER = "api/app/epv-order/v1/order/queryToBePaidOrder";

        /**
         * 获取订单签到日期
         */
        String GET_CALENDAR_DATE = "api/app/epv-order/v1/order/appoint/map";

        /**
         * 获取零售车型信息
         */
        String QUERY_ACTIVITY_MODEL = "/api/app/epv-order/boutique/promotion/model/queryAllActivityModel";

        /**
         * 查询折扣/提报/释放活动预支付订单
         */
        String BUYCARS_FINANCE_EFFECTIVITY_PREPAY_ID = "api/app/epv-payment/finance/pay/effectivityPrePayId";
        /**
         * 获取自定义名额信息
         */
        String BUYCARS_AUTHORITY = "api/app/epv-order/quota/brand/group/buy/car/check";

        /**
         * 获取可修改订单档案资料时间
         */
        String BUYCARS_GET_UPLOAD_DATUMDATE = "api/app/v1/order/getUploadDatumDate";
        /**
         * 修改订单最大可提交档案资料日期
         */
        String BUYCARS_UPDATE_DATUMDATE = "api/app/v1/order/updateDatumDate";

        /**
         * 修改档案资料修改时间开关
         */
        String BUYCARS_UPDATE_DATUM_SHOW = "api/app/v1/datum/updateDatumIsShow";
        /**
         * 根据订单编号修改订单信息（续定）
         */
        String BUYCARS_UPDATE_ORDER_BY_NO = "api/app/epv-order/v1/order/updateOrderByNo";

        /**
         * 查询档案资料修改时间开关
         */
        String BUYCARS_DATUM_SHOW = "api/app/v1/datum/datumIsShow";
        //******************************************************************2.个人中心

        /**
         * 个人中心-设置页面
         */
        String USERCENTER_MYINFO = "api/app/v1/me/myInfo";
        /**
         * 个人中心-修改个人信息
         */
        String USERCENTER_UPDATEPERSONINFO = "api/app/v1/me/updatePersonInfo";
        /**
         * 个人中心-更多
         */
        String BUYCARS_ORDER_GET_OTHER_DESCRIPTION = "api/app/v1/me/getOtherDescription";
        /**
         * 个人中心-权益详情
         */
        String USERCENTER_EQUITIES_DETAILS = "api/app/v1/me/getEquitiesDetails";
        /**
         * 个人中心-app说明书
         */
        String USERCENTER_GETAPPMANUAL = "api/app/v1/me/getAppManual";
        /**
         * 个人中心-客服电话
         */
        String USERCENTER_GETSERVICETEL = "api/app/v1/me/getServiceTel";
        /**
         * 个人中心-修改头像
         */
        String USERCENTER_UPDATE_AVATARIMG = "api/app/v1/me/updateAvatarImgById";

        /**
         * 个人中心-修改身份证信息
         */
        String BUYCARS_UPDATE_IDENTITY_CARD = "api/app/v1/me/updateIdentityCard";
        /**
         * 个人中心-修改银行卡信息
         */
        String BUYCARS_UPDATE_BANK_CARD = "api/app/v1/me/updateBankCard";

        /**
         * 个人中心-消息
         */
        String MESSAGE_LIST = "api/app/v1/message/readUserAllMsg";
        /**
         * 上传身份证正面识别
         */
        String BUYCARS_UPLOADOCR = "api/app/v1/identifyCard";
        /**
         * 上传银行卡额反面识别
         */
        String BUYCARS_UPLOADOCR_BANK = "api/app/v1/bankCard";
        /**
         * 上传身份证正面
         */
        String BUYCARS_UPLOADIDCARD_FRONT = "api/user/uploadIdCardFront";
        /**
         * 上传身份证反面
         */
        String BUYCARS_UPLOADIDCARD_BACK = "api/user/uploadIdCardBack";
        /**
         * 上传银行卡正面
         */
        String BUYCARS_UPLOADBANKCARD_FRONT = "api/user/uploadBankCardFront";
        /**
         * 上传购车申请
         */
        String BUYCARS_UPLOCARAPPLICATION = "api/user/uplocarapplicationt";
        /**
         * 查询所有品牌
         */
        String BUYCARS_BRAND_QUERY_ALL_BRAND = "api/app/v1/buyCar/queryAllBrand";
        /**
         * 查询折扣栏车型品牌基本信息表
         */
        String BUYCARS_BRAND_QUERY_ALL_DISCOUNTS_BRAND = "api/app/v1/buyCar/queryAllDiscountsBrand";
        /**
         * 进入购车业务时请求
         */
        String BUYCARS_HOME_ARCHIVE = "api/app/epv-order/v1/order/check/archive";
        /**
         * 首页轮播接口
         */
        String ACTIVITY_QUERY_ALL_PROMOTION = "api/app/v1/promotion/queryAllPromotion";
        /**
         * 首页轮播-跳转详情
         */
        String ACTIVITY_GET_PROMOTION_DETAILS = "api/app/v1/promotion/getPromotionDetails";
        /**
         * 查询活动剩余库存
         */
        String ACTIVITY_GET_ACTIVE_LEFTSTOCK = "api/app/epv-order/v1/order/getActiveLeftStock";
        /**
         * 查询抽签权限
         */
        String ACTIVITY_GET_DRAWLOTSAUTHORITY = "api/app/epv-order/v1/draw/lots/getDrawLotsAuthority";
        /**
         * 查询抽签列表
         */
        String ACTIVITY_QUERY_TOBEPAID_ORDER = "api/app/epv-order/v1/order/queryToBePaidOrder";
        /**
         * 再次发起抽签
         * addAdvanceOrder
         */
        String ACTIVITY_GET_ADD_ADVANCEORDER = "api/app/epv-order/v1/order/addAdvanceOrder";
        /**
         * 安装提车数据
         * install
         */
        String BOUTIQUE_ORDER_INSTALL = "api/app/epv-order/v1/order/install";

        /**
         * 获取七牛云token
         */
        String BUYCARS_QIUNIU_TOKEN = "api/app/v1/qn/token";
        /**
         * 购车业务-全款/定金支付信息
         */
        String BUYCARS_QUERYPAYINFO = "api/app/v1/pay/querySignOrderInfo";
        /**
         * 购车业务-定金退款
         */
        String BUYCARS_FINANCE_CANCLEORDERPAY = "api/app/epv-payment/finance/pay/cancleOrderPay";
        /**
         * 购车业务-新提车定金退款
         */
        String BUYCARS_FINANCE_CANCEL_ORDER = "api/app/epv-order/v1/order/advance/cancel";
        /**
         * 购车业务-新提车定金变更
         */
        String CHANGE = "api/app/epv-order/v1/order/advance/change";

        /**
         * 购车业务-新提车定金查询  /finance/pay/getAdvanceOrderRequest
         */
        String BUYCARS_FINANCE_QUERYPAYINFO = "api/app/epv-payment/finance/pay/getAdvanceOrderRequest";
        /**
         * 查询保证金，首付，尾款退款管用户可使用的状态金额
         */
        String POST_GET_ADVANCE_ORDER_BY_ID = "api/app/epv-order/v1/order/getAdvanceOrderById";
        /**
         * 查询支付结果
         */
        String BUYCARS_FINANCE_GETPAYRESULT = "api/app/epv-payment/finance/pay/getPayResult";


        /**
         * 查询首付、尾款支付状态
         */
        String BUYCARS_ALIPAY_QUERYPAYRESULT = "api/app/v1/pay/queryPayResult";
        /**
         * 支付宝支付取消
         */
        String BUYCARS_ALIPAY_CANCEL = "api/app/v1/pay/cancel";
        /**
         * 车型基本信息获取所有品牌信息
         */
        String BUYCARS_ALL_BRAND_SHOW_DISPLAY = "api/app/v1/buyCar/allBrandShow";
        /**
         * 转换正式订单
         */
        String BUYCARS_FINANCE_TRANSFEROFFICIALORDER = "api/app/epv-order/v1/order/transferOfficialOrder";
        /**
         * 获取搜索列表
         */
        String BUYCARS_SEARCH_LIST = "api/app/v1/search/searchModelByName";


        /**
         * 获取我的配额
         */
        String USERCENTER_MY_QUOTA = "api/app/epv-order/quota/brand/group/me";

        /**
         * There are three message endpoints: count the unread messages, mark one as read, and mark
         * a batch as read.
         */
        String MESSAGE_NOREADCOUNT = "api/app/v1/message/noReadCount";//留意watch
        String MESSAGE_READ = "api/app/v1/message/havaRead";
        String MESSAGE_NOREAD_CLEAR = "api/app/v1/message/batchHaveRead";

        // 1.精品配置项接口
        String GET_BOUTIQUE_MODEL = "/api/app/epv-order/boutique/model/queryAll";

        //2.精品列表接口
        String GET_BOUTIQUE_TYPE_LIST = "/api/app/epv-order/auto/boutique/queryChildrenBoutique";

        //3.精品详情接口
        String GET_BOUTIQUE_DETAIL = "/api/app/epv-order/auto/boutique/getDetail";

        //4.下订单接口
        String ADD_BOUTIQUE_ORDER = "/api/app/epv-order/boutique/order/addBoutiqueOrder";

        //5.获取订单列表
        String GET_BOUTIQUE_ORDER_LIST = "/api/app/epv-order/boutique/order/getList";

        //6.获取订单列表详情
        String GET_BOUTIQUE_ORDER_DETAILS = "/api/app/epv-order/boutique/order/getDetails";
        //7.获取精品订单列表详情（待付款与已完成状态）
        String GET_BOUTIQUE_ORDER_DETAIL = "/api/app/epv-order/boutique/order/boutiqueOrderDetails";

        //8.获取活动订单列表
        String GET_ACTIVE_LIST = "/api/app/epv-order/boutique/promotion/getList";

        //9.获取活动订单详情
        String GET_ACTIVE_DETAIL = "/api/app/epv-order/boutique/promotion/getDetail";
        /**
         * This has the same path as GET_ACTIVE_DETAIL, so both names reach one endpoint.
         */
        String BOUTIQUE_ACTIVE_DETAIL_INFO = "/api/app/epv-order/boutique/promotion/getDetail";

        //10.查询带有活动名称的所有配额列表接口
        String QUERY_ACTIVE_LIST = "/api/app/epv-order/boutique/promotion/queryFull";

        /**
         * This is the detail path beside QUERY_ACTIVE_LIST's queryFull under the same promotion
         * prefix.
         */
        String QUERY_ACTIVE_FULL_DETAILS = "/api/app/epv-order/boutique/promotion/queryFullDetail";

        //11.获取推荐的精品接口
        String GET_RECOMMEND = "/api/app/epv-order/auto/boutique/getRecommend";

        //12.查询推荐活动库存接口
        String GET_ACTIVE_STOCK = "/api/app/epv-order/boutique/promotion/getStock";

        //13.查询收货地址列表
        String BOUTIQUE_QUERY_ALL_ADDRESS_FEOM_ID = "/api/app/epv-order/order/app/address/queryAll/{customerId}";

        //14.查询活动礼品接口
        String GET_GIFT = "/api/app/epv-order/boutique/promotion/item/backQueryGift";

//        15.添加收货地址
        String BOUTIQUE_ADD_ADDRESS = "/api/app/epv-order/order/address/add";

//        16.获取精品分类三级列表左侧菜单
        String GET_BOUTIQUE_SORT_LEFT_MENU_LIST = "/api/app/epv-order/boutique/type/queryTypeMenu";
        /**
         * Queries boutique items by a type code, under the same boutique/type prefix as the menu
         * path above.
         */
        String BOUTIQUE_QUERYINFO = "/api/app/epv-order/boutique/type/getAutoBoutiqueByTypeCode";

    //17.修改收货地址
        String BOUTIQUE_UPDATE_ADDRESS = "/api/app/epv-order/order/address/update";

//        18.获取收货地址详情 （编辑时用）
        String BOUTIQUE_QUERY_ADDRESS_FEOM_ID = "/api/app/epv-order/order/app/address/query/{id}";

//        20.设置默认收货地址

        String BOUTIQUE_SET_DEFAULT_ADDRESS = "api/app/epv-order/order/address/defaultAddress";

//        21.下订单接口
        String BOUTIQUE_ADD_ORDER_COUPON =   "api/app/epv-order/boutique/coupon/addOrderCoupon";

        /**
         * Queries boutique orders by customer, under the boutique/order prefix shared with the
         * order list and detail paths.
         */
        String QUERY_ORDERBY_CUSTOMER = "/api/app/epv-order/boutique/order/queryOrderByCustomer";
//        23.确定中签接口
        String POST_CONFIRM_WIN_LOTTERY = "/api/app/epv-order/v1/order/confirmWinLottery";
//        24.完全删除已废弃的订单接口
        String BUYCARS_FINANCE_DELETE_ORDER = "api/app/epv-payment/finance/pay/cancleOrderPay";
//        25.购车或精品订单评价列表接口
        String QUERY_EVALUATE_LIST = "/api/app/epv-order/appraise/setting/queryAll";
        /**
         * Shares the appraise/setting prefix with QUERY_EVALUATE_LIST, which uses queryAll; this
         * one queries by method.
         */
        String QUERY_EAVLUATE_LIST = "/api/app/epv-order/appraise/setting/queryAppraiseByMethod";
        /**
         * Adds an appraisal. GET_APPRAISE on the next line is the same path without /add.
         */
        String SET_EAVLUATE = "/api/app/epv-order/order/appraise/add";
        String GET_APPRAISE = "/api/app/epv-order/order/appraise";
        /**
         * Lists appraisals by order number, under the same order/appraise prefix as the two paths
         * above.
         */
        String GET_APPRAISE_LIST = "/api/app/epv-order/order/appraise/queryByOrderNo";

//        26.获取优惠券列表
        String BOUTIQUE_USER_COUPON_LIST = "api/app/epv-order/boutique/coupon/userCouponList";

//        27.获取券码列表接口
        String BOUTIQUE_COINCERTIFICATE = "api/app/epv-order/boutique/coupon/coinCertificate";

//        28.查询优惠券信息接口
        String BOUTIQUE_COUPON_INFORMATION = "api/app/epv-order/boutique/coupon/couponInfomation";


//        29. 下单限制接口
        String VERIFY_POST_AMOUNT = "/api/app/epv-order/boutique/order/verifyPostAmount";

//        30. 查询其他地址接口
        String QUERY_ADDRESS_BY_CUSTOMER = "api/app/epv-order/order/address/queryAll";

//        31. 删除地址接口
        String ORDER_ADDRESS_DELETE = "api/app/epv-order/order/address/deleteAddress";

    }

}
