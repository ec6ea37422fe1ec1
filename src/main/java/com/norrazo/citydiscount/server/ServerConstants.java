/*
 * Collects the fixed strings the client needs for its server traffic: query parameter names,
 * endpoint paths, absolute web addresses, and the keys of request and response fields. Every
 * member is a public static final String and there is no logic or state, so other classes read the
 * values directly by name. The endpoint paths start with a slash and carry no host, unlike the
 * absolute addresses, so each must be joined to a base address before a request can use it.
 * Several constants hold the same value, such as the two paths set to the ad endpoint and the
 * three keys set to "mobile", so one wire key or path can be reached through more than one name.
 */
package com.norrazo.citydiscount.server;

/**
 * Each member is a compile-time constant, so Java copies its value into every class that reads it.
 * After editing a value here, recompile all users, or they keep the old string.
 */
public class ServerConstants {
	// API KEY
	public final static String API_KEY = "YOUR_API_KEY";

	// 获取签名的参数
	public final static String QUERY_API_KEY = "apikey";
	/**
	 * Same value as FIELD_DTIME below. The compiler treats them as unrelated, so a change to the
	 * key must be made in both.
	 */
	public final static String QUERY_DTIME = "dtime";
	public final static String QUERY_TYPES = "types";
	public final static String QUERY_KEY = "key";
	public final static String QUERY_PW = "pw";
	public final static String QUERY_REPW = "repw";
	/**
	 * Same value as FIELD_EMAIL, so either constant yields the key "email".
	 */
	public final static String QUERY_EMAIL = "email";
	/**
	 * One of three constants set to "mobile", along with FIELD_MOBILEPHONE and FIELD_MOBILE.
	 * Editing only one would make these names produce different keys.
	 */
	public final static String QUERY_MOBILE = "mobile";
	public final static String QUERY_LOCATION = "location";
	public final static String QUERY_RADIUS = "radius";
	public final static String QUERY_LANGUAGE = "language";
	public final static String QUERY_SIGN_CODE = "signcode";
	/**
	 * Same value as FIELD_USERNAME, so the two names are interchangeable on the wire.
	 */
	public final static String QUERY_USERNAME = "username";
	/**
	 * QUERY_PWTRADE and QUERY_REPWTRADE follow the pw/repw naming but are distinct keys of their
	 * own.
	 */
	public final static String QUERY_PWTRADE = "pwtrade";
	public final static String QUERY_REPWTRADE = "repwtrade";
	// API 路径
	// 首页推荐
	public final static String URL_INDEX = "/index.ashx";
	// 折扣列表
	public final static String URL_BUSINESS_LIST = "/business.ashx";
	// 打折分类
	public final static String URL_BUSINESS_CATEGORY = "/business_category.ashx";
	// 推荐/折扣详情
	public final static String URL_BUSINESS_INFO = "/business_info.ashx";
	// 折扣评论
	public final static String URL_BUSINESS_REVIEW = "/business_review.ashx";
	// 推荐分类
	public final static String URL_INTELLIGENCE_CATEGORY = "/intelligence_category.ashx";
	// 推荐列表
	public final static String URL_INTELLIGENCE_LIST = "/intelligence.ashx";
	// 推荐详情
	public final static String URL_INTELLIGENCE_INFO = "/intelligence_info.ashx";
	// 推荐评论
	public final static String URL_INTELLIGENCE_REVIEW = "/intelligence_review.ashx";
	// 添加评论
	public final static String URL_BUSINESS_REVIEW_ADD = "/business_review_add.ashx";
	// 添加评论
	public final static String URL_INTELLIGENCE_REVIEW_ADD = "/intelligence_review_add.ashx";
	// 意见反馈
	public final static String URL_OTHER = "/other.ashx";
	// 喜欢接口 是否喜欢帖子 取消喜欢
	public final static String URL_COMMENTS = "/comments.ashx";
	// 增加收藏/优惠券
	public final static String URL_COLLECTON = "/add_fav.ashx";
	// 折扣活动广告
	public final static String URL_ACTIVITY_BANNER = "/ad.ashx";
	// 折扣活动分类
	public final static String URL_ACTIVITY_CATEGORY = "/duplicate_category.ashx";
	// 折扣活动列表
	public final static String URL_ACTIVITY_LIST = "/duplicate.ashx";
	// 折扣活动详情
	public final static String URL_ACTIVITY_DETAIL = "/duplicate_info.ashx";
	// 添加活动评论
	public final static String URL_ACTIVITY_REVIEW_ADD = "/duplicate_review_add.ashx";
	// 活动评论
	public final static String URL_ACTIVITY_REVIEW = "/duplicate_review.ashx";
	// 优惠卷列表
	public final static String URL_COUPON = "/coupon.ashx";
	// 优惠卷详情
	public final static String URL_COUPON_INFO = "/coupon_info.ashx";
	// 我的优惠卷列表
	public final static String URL_MY_COUPON = "/mycoupon.ashx";
	// 优惠卷使用
	public final static String URL_COUPON_USE = "/mycoupon_isuse.ashx";
	// 会员卡类别
	public final static String URL_MEMBER = "/member.ashx";
	// 抽奖
	public final static String URL_LOTTERY = "/lottery.ashx";
	// 会员登陆
	public final static String URL_USER_LOGIN = "/login.ashx";
	// 会员第三方登陆
	public final static String URL_LOGIN_OTHER = "/login_other.ashx";
	// 会员注册
	public final static String URL_USER_REGISTER = "/reg.ashx";
	// 忘记密码
	public final static String URL_USER_FIND_PWD = "/forget.ashx";
	// 我的喜爱
	public final static String URL_MY_LIKES = "/mylikes.ashx";
	// 我的跟随
	public final static String URL_MY_FOLLOEW = "/myfollow.ashx";
	// 我的收藏
	public final static String URL_MY_COLLECTION = "/myfav.ashx";
	// 续卡
	public final static String URL_CONTINUE_CARD = "/continue_card.ashx";
	// 更新续卡支付结果
	public final static String URL_CONTINUE_CARD_PAY = "/continue_card_pay.ashx";

	// vocher 卡
	public final static String URL_ECARD = "/voucher.ashx";
	// vocher 生成二维码接口
	public final static String URL_VOUCHER_INFO = "/voucher_info.ashx";
	// paypal回调
	public final static String URL_VOUCHER_PAY = "/voucher_pay.ashx";
	// sak支付回调
	public final static String URL_VOUCHER_SAKPAY = "/voucher_sakpay.ashx";
	// 团购活动接口
	public final static String URL_GROUP = "/group.ashx";
	// 团购详情
	public final static String URL_GROUP_INFO = "/group_info.ashx";
	// 生成团购订单号
	public final static String URL_ADD_GROUP_ORDER = "/add_group_order.ashx";
	// paypal支付回调
	public final static String URL_GROUP_ORDER_PAY = "/group_order_pay.ashx";
	// 团购sak支付回调
	public final static String URL_GROUP_ORDER_RECEIPT = "/group_order_receipt.ashx";
	// 我的 团购
	public final static String URL_MY_GROUP = "/mygroup.ashx";
	// 团购验证使用
	public final static String URL_SAK_USE = "/mygroup_isuse.ashx";

	// 公告
	public final static String URL_PUSH = "/push.ashx";
	// 公告详情
	public final static String URL_PUSH_INFO = "/push_info.ashx";
	// 广告
	public final static String URL_AD = "/ad.ashx";
	// 摇奖活动
	public final static String URL_SPECIAL = "/special.ashx";
	// 版本更新
	public final static String URL_VERSION = "/get_version.ashx";
	// 热点记录
	public final static String URL_HOT_KEYS = "/business_keys.ashx";
	// 获取其他人员卡的优惠信息
	public final static String URL_OTHER_CARDS = "/get_other_card.ashx";
	// 获取其他人员卡
	public final static String URL_MY_CARDS = "/my_other_cards.ashx";
	// 获取他人优惠信息,帮人买入数值
	public final static String URL_ADD_COUPON_INFO = "/add_coupon_info.ashx";
	// 实体卡扫码支付
	public final static String URL_PAY_CARD = "/pay_card.ashx";
	// 勾选实体卡 折扣信息
	public final static String URL_UPDATE_CARDS = "/bind_card.ashx";
	// 更新个人资料
	public final static String URL_UPDATE_USERINFO = "/up_userinfo.ashx";
	// Paypal回调
	public final static String URL_PAYMENT = "/paypal.ashx";
	// SHARK支付后续接口
	public final static String URL_SHARK = "/cdsakreg";

	// 相片专用接口
	// 相片 获取 探美关键字
	public final static String URL_MY_PHOTO_KEY = "/photo_keys.ashx";
	// 相片 探索/专用
	public final static String URL_PHOTO = "/photo.ashx";
	// 相片 获取评论
	public final static String URL_PHOTO_REVIEW = "/photo_review.ashx";
	// 相片 添加评论
	public final static String URL_PHOTO_REVIEW_ADD = "/photo_review_add.ashx";
	// 相片 发表
	public final static String URL_PHOTO_ADD = "/photo_add.ashx";
	// 相片 索引
	public final static String URL_PHOTO_INDEX = "/photo_index.ashx";
	// 相片 顺序/反序列表
	public final static String URL_PHOTO_SHARE = "/photo_share.ashx";
	// 相片 分类详情
	public final static String URL_PHOTO_INFO = "/photo_info.ashx";

	// SAK充值 网站入口
	public final static String URL_RECHARGE_SAK = "http://au.btctrade.com/coin/cdsak/";

	// SAK礼金卡购买
	public final static String URL_GIFT_SAK_PAY = "http://www.shop.example/pay_sak.aspx?isapp=1";

	// SAK Voucher支付
	public final static String URL_VOUCHER_SAK_PAY = "http://www.shop.example/voucher_sakpay.aspx?isapp=1";

	// 注册SHARK网址
	public final static String URL_REGISTER_SHARK = "http://au.btctrade.com/ajax/user";

	// Google 地图搜索地址
	public final static String URL_GOOGLE_POI = "https://maps.googleapis.com/maps/api/place/nearbysearch";

	// 字段
	public final static String FIELD_ENVIRONMENT = "environment";
	/**
	 * Each FIELD_ value is the literal key string, so a change of spelling, underscore or case
	 * makes it a different key. All the values here are lower case except FIELD_IS_DISCOUNT.
	 */
	public final static String FIELD_TYPE = "type";
	public final static String FIELD_TITLE = "title";
	public final static String FIELD_IS_EMAIL = "isemail";
	/**
	 * The only key with a capital letter and the V3_app_ prefix. Copy it verbatim rather than
	 * deriving it from the constant name.
	 */
	public final static String FIELD_IS_DISCOUNT = "V3_app_isdiscount";
	public final static String FIELD_NUMS = "nums";
	public final static String FIELD_QUALITY = "quality";
	public final static String FIELD_MESSAGE = "message";
	public final static String FIELD_FID = "fid";
	public final static String FIELD_INTELLIGENCE_ID = "intelligenceid";
	public final static String FIELD_ISFAV = "isfav";
	public final static String FIELD_ISUP = "isup";
	public final static String FIELD_ORDERID = "orderid";
	/**
	 * "userid" and FIELD_UID's "uid" are different strings, as are to_userid, photo_userid and
	 * platform_userid, so these names are not interchangeable.
	 */
	public final static String FIELD_USERID = "userid";
	public final static String FIELD_UID = "uid";
	public final static String FIELD_ISSAK = "issak";
	public final static String FIELD_INFOID = "infoid";
	public final static String FIELD_TREEID = "treeid";
	/**
	 * "couponid" and FIELD_COUPON_INFOID's "coupon_infoid" differ by more than the suffix, since
	 * the second also has an underscore.
	 */
	public final static String FIELD_COUPON_ID = "couponid";
	public final static String FIELD_IS_RECOMMEND = "isrecommend";
	public final static String FIELD_COMMENT = "comment";
	public final static String FIELD_ISCARD = "iscard";
	public final static String FIELD_COUPON_INFOID = "coupon_infoid";
	public final static String FIELD_MONEY = "money";
	public final static String FIELD_TO_USERID = "to_userid";
	public final static String FIELD_SORT = "sort";
	/**
	 * "page" and FIELD_PAGE_SIZE's "pagesize" are separate keys, and the second has no underscore.
	 */
	public final static String FIELD_PAGE = "page";
	public final static String FIELD_QRCODE = "qrcode";
	public final static String FIELD_HEAD_IMG = "head_img";
	public final static String FIELD_ISUSE = "isuse";
	public final static String FIELD_LAT = "lat";
	public final static String FIELD_LNG = "lng";
	public final static String FIELD_METER = "meter";
	public final static String FIELD_SPECIAL_ID = "specialid";
	/**
	 * The key is just "no", much shorter than the constant name suggests.
	 */
	public final static String FIELD_CARD_NO = "no";
	public final static String FIELD_LOTTERY_ID = "lotteryid";
	public final static String FIELD_IS_LIKE = "islike";
	public final static String FIELD_SERVICE = "service";
	public final static String FIELD_ACTION = "action";
	public final static String FIELD_PAY_TIME = "paytime";
	public final static String FIELD_SAKPAY_TYPE = "sakpay_type";
	public final static String FIELD_SAK_SID = "sak_sid";
	public final static String FIELD_PAGE_SIZE = "pagesize";
	/**
	 * "categoryid" is also the name of a field in ActivityCategoryBean and BusinessCategoryBean.
	 */
	public final static String FIELD_CATEGORY_ID = "categoryid";
	/**
	 * FIELD_IMG and FIELD_IMG1 ("img", "img1") match the names of two String fields in
	 * CardItemBean.
	 */
	public final static String FIELD_IMG = "img";
	public final static String FIELD_EMAIL = "email";
	public final static String FIELD_USERNAME = "username";
	/**
	 * Holds "mobile", like FIELD_MOBILE and QUERY_MOBILE. The constant name contains "phone" but
	 * the key does not.
	 */
	public final static String FIELD_MOBILEPHONE = "mobile";
	public final static String FIELD_ZIP = "zip";
	public final static String FIELD_GROUP_ID = "groupid";
	/**
	 * FIELD_GROUP_ORDERID ("group_orderid") and FIELD_GROUP_ORDER_INFOID ("group_order_infoid")
	 * are easy to confuse, so check which one an endpoint uses.
	 */
	public final static String FIELD_GROUP_ORDERID = "group_orderid";
	public final static String FIELD_GROUP_LIST = "group_list";
	public final static String FIELD_GROUP_ORDER_INFOID = "group_order_infoid";
	public final static String FIELD_STAR = "star";
	public final static String FIELD_COME_FROM = "comefrom";
	public final static String FIELD_APP_CATEGORY = "app_category";
	public final static String FIELD_TEL_HOME = "tel_home";
	public final static String FIELD_TEL_WORK = "tel_work";
	/**
	 * Duplicate of FIELD_MOBILEPHONE's value; both give the same key.
	 */
	public final static String FIELD_MOBILE = "mobile";
	public final static String FIELD_TEL = "tel";
	public final static String FIELD_ADDRESS = "address";
	public final static String FIELD_NAME = "name";
	public final static String FIELD_FIRSTNAME = "firstname";
	public final static String FIELD_LASTNAME = "lastname";
	public final static String FIELD_BIRTH = "birth";
	public final static String FIELD_AREA = "area";
	public final static String FIELD_STATE = "state";
	public final static String FIELD_KEYS = "keys";
	/**
	 * Same value as QUERY_DTIME above.
	 */
	public final static String FIELD_DTIME = "dtime";
	/**
	 * "password" is a separate key from QUERY_PW's "pw".
	 */
	public final static String FIELD_PASSWORD = "password";
	public final static String FIELD_LOGIN_KEY = "login_key";

	/**
	 * The value "cardcontinueid" does not echo the constant name, so search for the string itself
	 * when tracing this key.
	 */
	public final static String FIELD_RECARD_ID = "cardcontinueid";
	/**
	 * "sty" is also the name of a field in ActivityCategoryBean.
	 */
	public final static String FIELD_STY = "sty";
	/**
	 * "sak_money" is distinct from FIELD_MONEY's "money".
	 */
	public final static String FIELD_SAK_MONEY = "sak_money";
	/**
	 * FIELD_PAY_ID, FIELD_TXN_ID and FIELD_PAYER_ID are three different underscored keys; only
	 * their values tell them apart on the wire.
	 */
	public final static String FIELD_PAY_ID = "pay_id";
	public final static String FIELD_TXN_ID = "txn_id";
	public final static String FIELD_PAYER_ID = "payer_id";
	public final static String FIELD_PAY_PRICE = "pay_price";
	/**
	 * "duplicateid" matches the duplicate_ prefix of several activity paths above.
	 */
	public final static String FIELD_DUPLICATE_ID = "duplicateid";
	public final static String FIELD_OTHER_CARDID = "other_cardid";
	public final static String FIELD_PHOTO_ID = "photoid";
	public final static String FIELD_IMG1 = "img1";
	public final static String FIELD_PHOTO_USERID = "photo_userid";
	/**
	 * Unlike its neighbours, this key constant has no FIELD_ prefix, so a search for FIELD_ names
	 * will miss it.
	 */
	public final static String PHOTO_CATEGORYID = "photo_categoryid";
	public final static String FIELD_NEWS_ID = "newsid";
	public final static String FIELD_PLATFORM_USERID = "platform_userid";
	public final static String FIELD_PLATFORM = "platform";
}
