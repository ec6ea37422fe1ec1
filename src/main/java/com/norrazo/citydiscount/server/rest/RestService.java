package com.norrazo.citydiscount.server.rest;

import com.norrazo.citydiscount.server.bean.ActivityBanner;
import com.norrazo.citydiscount.server.bean.ActivityBean;
import com.norrazo.citydiscount.server.bean.ActivityCategoryBean;
import com.norrazo.citydiscount.server.bean.ActivityListBean;
import com.norrazo.citydiscount.server.bean.AdBean;
import com.norrazo.citydiscount.server.bean.AddCouponResultBean;
import com.norrazo.citydiscount.server.bean.BusinessBean;
import com.norrazo.citydiscount.server.bean.BusinessCategoryBean;
import com.norrazo.citydiscount.server.bean.BusinessListBean;
import com.norrazo.citydiscount.server.bean.CardInfoBean;
import com.norrazo.citydiscount.server.bean.CollectionBean;
import com.norrazo.citydiscount.server.bean.CouponInfoBean;
import com.norrazo.citydiscount.server.bean.CouponListBean;
import com.norrazo.citydiscount.server.bean.ECardListBean;
import com.norrazo.citydiscount.server.bean.ErrorBean;
import com.norrazo.citydiscount.server.bean.FansBean;
import com.norrazo.citydiscount.server.bean.FeedbackBean;
import com.norrazo.citydiscount.server.bean.FindPwdResuleBean;
import com.norrazo.citydiscount.server.bean.GooglePoiBean;
import com.norrazo.citydiscount.server.bean.GroupInfoBean;
import com.norrazo.citydiscount.server.bean.GroupListBean;
import com.norrazo.citydiscount.server.bean.GroupOrderBean;
import com.norrazo.citydiscount.server.bean.GroupPayBean;
import com.norrazo.citydiscount.server.bean.IndexBean;
import com.norrazo.citydiscount.server.bean.IntelligenceBean;
import com.norrazo.citydiscount.server.bean.IntelligenceCategoryBean;
import com.norrazo.citydiscount.server.bean.IntelligenceListBean;
import com.norrazo.citydiscount.server.bean.KeyBean;
import com.norrazo.citydiscount.server.bean.LotteryInfoBean;
import com.norrazo.citydiscount.server.bean.LotteryResultBean;
import com.norrazo.citydiscount.server.bean.MyCardsBean;
import com.norrazo.citydiscount.server.bean.MyCollectionBean;
import com.norrazo.citydiscount.server.bean.MyGroupBean;
import com.norrazo.citydiscount.server.bean.OtherBean;
import com.norrazo.citydiscount.server.bean.OtherCardsBean;
import com.norrazo.citydiscount.server.bean.PaymentBean;
import com.norrazo.citydiscount.server.bean.PhotoAddBean;
import com.norrazo.citydiscount.server.bean.PhotoIndexBean;
import com.norrazo.citydiscount.server.bean.PhotoInfo;
import com.norrazo.citydiscount.server.bean.PhotoIsLike;
import com.norrazo.citydiscount.server.bean.PhotoKeyBean;
import com.norrazo.citydiscount.server.bean.PhotoUp;
import com.norrazo.citydiscount.server.bean.PushInfoListBean;
import com.norrazo.citydiscount.server.bean.PushListBean;
import com.norrazo.citydiscount.server.bean.RecardPayBean;
import com.norrazo.citydiscount.server.bean.RecardResultBean;
import com.norrazo.citydiscount.server.bean.RegisterBean;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.server.bean.SAKDetailListBean;
import com.norrazo.citydiscount.server.bean.ShareBlueSpecial;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.server.bean.UserRegBean;
import com.norrazo.citydiscount.server.bean.VersionResp;
import com.norrazo.citydiscount.server.bean.VoucherInfoBean;
import com.norrazo.citydiscount.server.bean.VoucherPayBean;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit 1 service. Every method returns void and takes a Callback as its last parameter, so a
 * call returns at once without blocking the calling thread. The outcome arrives later, either
 * through success with the parsed value or through failure with a RetrofitError.
 */
public interface RestService {

    /**
     * 用户注册
     *
     * @param username
     * @param password
     * @param action
     * @param email
     * @param sty        类型 1个人 2商家,添加非会员卡此项为1
     * @param firstname
     * @param lastname
     * @param mobile
     * @param iscard     是否持卡:1申请卡，2非会员
     * @param state
     * @param city
     * @param zip
     * @param address
     * @param callback
     */
    @FormUrlEncoded
    @POST("/reg.ashx")
    void register(@Field("username") String username,
                  @Field("password") String password,
                  @Field("action") String action,
                  @Field("email") String email,
                  @Field("sty") String sty,
                  @Field("firstname") String firstname,
                  @Field("lastname") String lastname,
                  @Field("mobile") String mobile,
                  @Field("iscard") int iscard,
                  @Field("state") String state,
                  @Field("area") String city,
                  @Field("zip") String zip,
                  @Field("address") String address,
                  Callback<RegisterBean> callback);

    /**
     * 其他第三方登陆后存于服务器
     *
     * @param platform
     * @param platform_userid
     * @param username
     * @param password
     * @param head_img
     * @param callback
     */
    @FormUrlEncoded
    @POST("/login_other.ashx")
    void loginOther(@Field("platform") String platform,
                    @Field("platform_userid") String platform_userid,
                    @Field("username") String username,
                    @Field("password") String password,
                    @Field("head_img") String head_img,
                    Callback<UserBean> callback);

    /**
     * 查询用户注册信息
     *
     * @param action
     * @param uid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/reg.ashx")
    void userRegInfo(@Field("action") String action,
                     @Field("uid") Long uid,
                     Callback<UserRegBean> callback);

    /**
     * 找回密码
     *
     * @param username
     * @param email
     * @param callback
     */
    @FormUrlEncoded
    @POST("/forget.ashx")
    void findPwd(@Field("username") String username,
                 @Field("email") String email,
                 Callback<FindPwdResuleBean> callback);

    /**
     * 销卡信息
     *
     * @param login_key login_key
     * @param userid   userid
     * @param isuse   是否使用:0,使用,1无效
     * @param sakfavid 销卡编号
     * @param callback
     */
    @FormUrlEncoded
    @POST("/mygroup_isuse.ashx")
    void sakUse(@Field("login_key") String login_key,
                @Field("userid") Long userid,
                @Field("group_order_infoid") Long sakfavid,
                @Field("isuse") int isuse,
                Callback<ErrorBean> callback);

    /**
     * 销卡明细列表
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/mygroup.ashx")
    void sakDetail(@Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   @Field("page") int page,
                   @Field("pagesize") int pagesize,
                   Callback<SAKDetailListBean> callback);


    /**
     * 激活SAK
     *
     * @param login_key login_key
     * @param userid    userid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/up_userinfo.ashx")
    void activeSAK(@Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   @Field("issak") int issak,
                   Callback<ErrorBean> callback);

    /**
     * 会员信息
     *
     * @param login_key login_key
     * @param userid    userid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/member.ashx")
    void memberInfo(@Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    Callback<UserInfoBean> callback);

    /**
     * 首页数据
     *
     * @param callback
     */
    @POST("/index.ashx")
    void index(Callback<IndexBean> callback);

    /**
     * 优惠推荐 /广告/轮播
     *
     * @param action
     * @param callback
     */
    @FormUrlEncoded
    @POST("/ad.ashx")
    void activityBanner(@Field("action") String action,
                        Callback<List<ActivityBanner>> callback);

    /**
     * 广告
     *
     * @param action
     * @param callback
     */
    @FormUrlEncoded
    @POST("/ad.ashx")
    void getAd(@Field("action") Integer action,
               Callback<List<AdBean>> callback);

    /**
     * 优惠分类
     *
     * @param callback
     */
    @FormUrlEncoded
    @POST("/duplicate_category.ashx")
    void activityCategory(@Field("action") String action,
                          Callback<List<ActivityCategoryBean>> callback);

    /**
     * 优惠活动列表
     *
     * @param categoryid
     * @param page
     * @param pagesize
     * @param sty        搜索类型:1按距离查询，2按星级查询,3按更新时间查询,4按更多分店查询
     * @param meter      （meter当前经纬度的距离范围,单位km）
     * @param latf       （当前地理位置的纬度）
     * @param longf      （当前地里位置的经度）
     * @param callback
     */
    @FormUrlEncoded
    @POST("/duplicate.ashx")
    void activityList(@Field("categoryid") String categoryid,
                      @Field("page") int page,
                      @Field("pagesize") int pagesize,
                      @Field("sty") String sty,
                      @Field("meter") int meter,
                      @Field("lat") Double latf,
                      @Field("lng") Double longf,
                      Callback<ActivityListBean> callback);

    /**
     * 优惠信息
     *
     * @param duplicateid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/duplicate_info.ashx")
    void activityDetail(@Field("duplicateid") long duplicateid,
                        @Field("login_key") String loginKey,
                        @Field("userid") Long userid,
                        Callback<ActivityBean> callback);

    /**
     * 优惠评论列表
     *
     * @param duplicateid
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/duplicate_review.ashx")
    void activityComment(@Field("duplicateid") long duplicateid,
                         @Field("page") int page,
                         @Field("pagesize") int pagesize,
                         Callback<ReviewListBean> callback);

    /**
     * 商家分类
     *
     * @param callback
     */
    @POST("/business_category.ashx")
    void businessCategory(Callback<List<BusinessCategoryBean>> callback);

    /**
     * 商家热门关键字
     *
     * @callback
     */
    @GET("/business_keys.ashx")
    void getHotKeys(Callback<List<KeyBean>> callback);

    /**
     * 商家列表
     *
     * @param categoryid
     * @param keys
     * @param sort       搜索类型:1按距离查询，2按星级查询,3按更新时间查询,4按更多分店查询,5优惠最大的商家
     * @param meter      （meter当前经纬度的距离范围,单位km）
     * @param page
     * @param pagesize
     * @param latf       （当前地理位置的纬度）
     * @param longf      （当前地里位置的经度）
     * @param callback
     */
    @FormUrlEncoded
    @POST("/business.ashx")
    void businessList(@Field("categoryid") String categoryid,
                      @Field("keys") String keys,
                      @Field("sort") int sort,
                      @Field("meter") int meter,
                      @Field("page") int page,
                      @Field("pagesize") int pagesize,
                      @Field("lng") Double longf,
                      @Field("lat") Double latf,
                      @Field("V3_app_isdiscount") Integer isdiscount,
                      Callback<BusinessListBean> callback);

    /**
     * 商家信息
     *
     * @param newsid
     * @callback
     */
    @FormUrlEncoded
    @POST("/business_info.ashx")
    void businessInfo(@Field("newsid") long newsid,
                      @Field("login_key") String loginKey,
                      @Field("userid") Long userid,
                      Callback<BusinessBean> callback);

    /**
     * 商家评论列表
     *
     * @param newsid
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/business_review.ashx")
    void businessReviews(@Field("newsid") long newsid,
                         @Field("page") int page,
                         @Field("pagesize") int pagesize,
                         Callback<ReviewListBean> callback);

    /**
     * @param login_key
     * @param userid
     * @param isfav     （1收藏 2删除收藏）
     * @param fid       （收藏的信息ID）
     * @callback
     */
    @FormUrlEncoded
    @POST("/add_fav.ashx")
    void collection(@Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    @Field("action") String action,
                    @Field("isfav") int isfav,
                    @Field("fid") long fid,
                    Callback<CollectionBean> callback);

    /**
     * 商家收藏操作
     *
     * @param newsid
     * @param action
     * @param login_key
     * @param userid
     * @param isfav     （1收藏 2删除收藏）
     * @callback
     */
    @FormUrlEncoded
    @POST("/business_info.ashx")
    void businessCollection(@Field("newsid") long newsid,
                            @Field("action") String action,
                            @Field("login_key") String login_key,
                            @Field("userid") long userid,
                            @Field("isfav") int isfav,
                            Callback<CollectionBean> callback);

    /**
     * 发表评论
     *
     * @param newsid      评论的商家Id
     * @param login_key
     * @param userid
     * @param star        综合评价
     * @param quality     质量
     * @param environment 环境
     * @param service     服务
     * @param comment
     * @callback
     */
    @FormUrlEncoded
    @POST("/business_review_add.ashx")
    void businessReviewAdd(@Field("newsid") long newsid,
                           @Field("login_key") String login_key,
                           @Field("userid") String userid,
                           @Field("star") float star,
                           @Field("quality") float quality,
                           @Field("environment") float environment,
                           @Field("service") float service,
                           @Field("comment") String comment,
                           Callback<ErrorBean> callback);

    /**
     * 发表评论
     *
     * @param duplicateid 评论的优惠Id
     * @param login_key
     * @param userid
     * @param star        综合评价
     * @param quality     质量
     * @param environment 环境
     * @param service     服务
     * @param comment
     * @callback
     */
    @FormUrlEncoded
    @POST("/duplicate_review_add.ashx")
    void discountReviewAdd(@Field("duplicateid") long duplicateid,
                           @Field("login_key") String login_key,
                           @Field("userid") String userid,
                           @Field("star") float star,
                           @Field("quality") float quality,
                           @Field("environment") float environment,
                           @Field("service") float service,
                           @Field("comment") String comment,
                           Callback<ErrorBean> callback);

    /**
     * 优惠券列表
     *
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/coupon.ashx")
    void couponList(@Field("page") int page,
                    @Field("pagesize") int pagesize,
                    Callback<CouponListBean> callback);

    /**
     * 优惠券详情
     *
     * @param couponid
     * @callback
     */
    @FormUrlEncoded
    @POST("/coupon_info.ashx")
    void couponInfo(@Field("couponid") String couponid,
                    Callback<CouponInfoBean> callback);

    /**
     * 领取优惠券
     *
     * @param couponid
     * @param login_key
     * @param userid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/add_coupon_info.ashx")
    void addCouponInfo(@Field("couponid") String couponid,
                       @Field("login_key") String login_key,
                       @Field("userid") Long userid,
                       Callback<AddCouponResultBean> callback);

    /**
     * 新闻分类
     *
     * @callback
     */
    @POST("/intelligence_category.ashx")
    void intelligenceCategory(Callback<List<IntelligenceCategoryBean>> callback);

    /**
     * 新闻列表
     *
     * @param categoryid 分类编号
     * @param page
     * @param pagesize
     * @param sty        类型(-1 推荐新闻，1 普通新闻，2 我的关注新闻， 3收藏，4 历史浏览, 5 搜索)
     * @callback
     */
    @FormUrlEncoded
    @POST("/intelligence.ashx")
    void intelligenceList(@Field("categoryid") Integer categoryid,
                          @Field("page") int page,
                          @Field("pagesize") int pagesize,
                          @Field("sty") String sty,
                          Callback<IntelligenceListBean> callback);

    /**
     * 新闻详情
     *
     * @param intelligenceid
     * @callback
     */
    @FormUrlEncoded
    @POST("/intelligence_info.ashx")
    void intelligenceInfo(@Field("intelligenceid") Long intelligenceid,
                          @Field("login_key") String loginKey,
                          @Field("userid") Long userid,
                          Callback<IntelligenceBean> callback);

    /**
     * 新闻评论列表
     *
     * @param intelligenceid
     * @param page
     * @param pagesize
     * @callback
     */
    @FormUrlEncoded
    @POST("/intelligence_review.ashx")
    void intelligenceReview(@Field("intelligenceid") Long intelligenceid,
                            @Field("page") int page,
                            @Field("pagesize") int pagesize,
                            Callback<ReviewListBean> callback);

    /**
     * 发表新闻评论
     *
     * @param intelligenceid
     * @param login_key
     * @param userid
     * @param comment
     * @callback
     */
    @FormUrlEncoded
    @POST("/intelligence_review_add.ashx")
    void intelligenceReviewAdd(@Field("intelligenceid") Long intelligenceid,
                               @Field("login_key") String loginKey,
                               @Field("userid") Long userid,
                               @Field("comment") String comment,
                               Callback<ErrorBean> callback);

    /**
     * 意见反馈
     *
     * @param userid
     * @param type    留言类型(反馈0 ,疑问1,投诉2)
     * @param infoid  优惠信息Id,投诉信息时候有用
     * @param email
     * @param message
     * @param title   投诉标题
     * @callback
     */
    @FormUrlEncoded
    @POST("/comments.ashx")
    void comments(@Field("userid") Long userid,
                  @Field("type") String type,
                  @Field("infoid") Long infoid,
                  @Field("email") String email,
                  @Field("message") String message,
                  @Field("title") String title,
                  Callback<FeedbackBean> callback);

    /**
     * 我的优惠券
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/mycoupon.ashx")
    void myCoupon(@Field("login_key") String login_key,
                  @Field("userid") Long userid,
                  @Field("page") int page,
                  @Field("pagesize") int pagesize,
                  Callback<CouponListBean> callback);

    /**
     * 优惠券是否使用
     *
     * @param login_key
     * @param userid
     * @param isuse            是否使用:0,使用,1无效
     * @param coupon_infoid 优惠券Id
     * @param callback
     */
    @FormUrlEncoded
    @POST("/mycoupon_isuse.ashx")
    void couponUse(@Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   @Field("isuse") int isuse,
                   @Field("coupon_infoid") Long coupon_infoid,
                   Callback<ErrorBean> callback);

    /**
     * 获取活动代金卡
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/voucher.ashx")
    void ecard(@Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   @Field("page") int page,
                   @Field("pagesize") int pagesize,
                   Callback<ECardListBean> callback);
    /**
     * 抽奖
     *
     * @param login_key
     * @param userid
     * @param lotteryid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/lottery.ashx")
    void lottery(@Field("login_key") String login_key,
                 @Field("userid") Long userid,
                 @Field("lotteryid") String lotteryid,
                 @Field("action") String action,
                 Callback<LotteryResultBean> callback);

    /**
     * 抽奖信息
     *
     * @param login_key
     * @param userid
     * @callback
     */
    @FormUrlEncoded
    @POST("/lottery.ashx")
    void getLotteryInfo(@Field("login_key") String login_key,
                        @Field("userid") Long userid,
                        Callback<LotteryInfoBean> callback);

    /**
     * 其他提交
     *
     * @param treeid
     * @callback
     */
    @FormUrlEncoded
    @POST("/other.ashx")
    void other(@Field("treeid") String treeid,
               Callback<OtherBean> callback);

    /**
     * 其它卡提交信息
     *
     * @param login_key
     * @param userid
     * @param otherCardId   卡号
     * @param imgfile        卡图片（正面和反面）
     * @callback
     */
    @Multipart
    @POST("/bind_card.ashx")
    void uploadCardsImg(@Query("login_key") String login_key,
                        @Query("userid") Long userid,
                        @Query("other_cardid") Long otherCardId,
                        @Part("img") TypedFile imgfile,
                        @Part("img1") TypedFile imgfile1,
                        Callback<ErrorBean> callback);

    /**
     * 我的其它卡
     *
     * @param login_key
     * @param userid
     * @callback
     */
    @FormUrlEncoded
    @POST("/my_other_cards.ashx")
    void myCards(@Field("login_key") String login_key,
                 @Field("userid") long userid,
                 Callback<MyCardsBean> callback);

    /**
     * 我的销卡分享
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @callback
     */
    @FormUrlEncoded
    @POST("/special.ashx")
    void shareSpecial(@Field("login_key") String login_key,
                      @Field("userid") Long userid,
                      @Field("page") int page,
                      @Field("pagesize") int pagesize,
                      Callback<ShareBlueSpecial> callback);

    /**
     * 我的其它卡查询
     *
     * @param login_key
     * @param userid
     * @callback
     */
    @FormUrlEncoded
    @POST("/get_other_card.ashx")
    void getOtherCards(@Field("login_key") String login_key,
                       @Field("userid") long userid,
                       Callback<OtherCardsBean> callback);

    /**
     * (众筹)销卡列表
     *
     * @param page
     * @param pagesize
     * @param sty
     * @callback
     */
    @FormUrlEncoded
    @POST("/group.ashx")
    void group(@Field("page") int page,
               @Field("pagesize") int pagesize,
               @Field("sty") String sty,
               Callback<GroupListBean> callback);

    /**
     * 销卡详情
     *
     * @param groupid
     * @callback
     */
    @FormUrlEncoded
    @POST("/group_info.ashx")
    void groupInfo(@Field("groupid") String groupid,
                   @Field("userid") Long userid,
                   Callback<GroupInfoBean> callback);

    /**
     * 销卡下单
     *
     * @param login_key
     * @param userid
     * @param group_list
     * @param address
     * @param area
     * @param name
     * @param tel
     * @param zip
     * @param sty
     * @param callback
     */
    @FormUrlEncoded
    @POST("/add_group_order.ashx")
    void addGroupOrder(@Field("login_key") String login_key,
                       @Field("userid") Long userid,
                       @Field("group_list") String group_list,
                       @Field("address") String address,
                       @Field("area") String area,
                       @Field("name") String name,
                       @Field("tel") String tel,
                       @Field("zip") String zip,
                       @Field("sty") int sty,
                       Callback<GroupOrderBean> callback);

    /**
     * 销卡订单支付
     *
     * @param platform
     * @param login_key
     * @param userid
     * @param orderid
     * @param pay_price
     * @param payer_id
     * @param txn_id
     * @param callback
     */
    @FormUrlEncoded
    @POST("/group_order_pay.ashx")
    void groupOrderpay(@Field("platform") String platform,
                       @Field("login_key") String login_key,
                       @Field("userid") long userid,
                       @Field("orderid") String orderid,
                       @Field("pay_price") String pay_price,
                       @Field("payer_id") String payer_id,
                       @Field("txn_id") String txn_id,
                       Callback<GroupPayBean> callback);

    /**
     * 销卡订单回执
     *
     * @param login_key
     * @param userid
     * @param orderid
     * @param platform
     * @param callback
     */
    @FormUrlEncoded
    @POST("/group_order_receipt.ashx")
    void getGroupOrderReceipt(@Field("login_key") String login_key,
                              @Field("userid") long userid,
                              @Field("orderid") String orderid,
                              @Field("platform") String platform,
                              Callback<MyGroupBean> callback);

    /**
     * 我的销卡
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @param sty
     * @param callback
     */
    @FormUrlEncoded
    @POST("/mygroup.ashx")
    void getMyGroupCard(@Field("login_key") String login_key,
                        @Field("userid") Long userid,
                        @Field("page") int page,
                        @Field("pagesize") int pagesize,
                        @Field("sty") int sty,
                        Callback<MyGroupBean> callback);

    /**
     * 保存用户修改信息
     *
     * @param login_key
     * @param userid
     * @param email       邮箱地址
     * @param firstname   名字
     * @param lastname    姓氏
     * @param birth       出生日期
     * @param address     详细地址
     * @param area        城市
     * @param zip         邮编
     * @param state       洲(例:AZ)
     * @param tel_work    工作电话
     * @param tel_home    家庭电话
     * @param mobile      移动电话
     * @param comefrom    从哪里知道我们
     * @param isemail     是否需要邮件通知(需要接收邮件为0,不需要接收邮件为1)
     * @param callback
     */
    @FormUrlEncoded
    @POST("/up_userinfo.ashx")
    void updateUserInfo(@Field("login_key") String login_key,
                        @Field("userid") Long userid,
                        @Field("email") String email,
                        @Field("firstname") String firstname,
                        @Field("lastname") String lastname,
                        @Field("birth") String birth,
                        @Field("address") String address,
                        @Field("area") String area,
                        @Field("zip") String zip,
                        @Field("state") String state,
                        @Field("tel_work") String tel_work,
                        @Field("tel_home") String tel_home,
                        @Field("mobile") String mobile,
                        @Field("comefrom") String comefrom,
                        @Field("isemail") int isemail,
                        Callback<ErrorBean> callback);

    /**
     * 推送内容列表
     *
     * @param page
     * @param pagesize
     * @param callback
     */
    @FormUrlEncoded
    @POST("/push.ashx")
    void push(@Field("page") int page,
              @Field("pagesize") int pagesize,
              Callback<PushListBean> callback);

    /**
     * 推送内容
     *
     * @param keys
     * @param callback
     */
    @FormUrlEncoded
    @POST("/push_info.ashx")
    void pushInfo(@Field("keys") String keys,
                  Callback<PushInfoListBean> callback);

    /**
     * Avatar upload as a multipart request. login_key and userid travel in the query string, and
     * the body holds only the "head_img" file part. The other two methods on up_userinfo.ashx send
     * the same login_key and userid as form fields instead. The TypedFile supplies both the bytes
     * and the content type of the part, and a null avatarFile leaves that part out of the body.
     */
    @Multipart
    @POST("/up_userinfo.ashx")
    void uploadAvatar(@Query("login_key") String login_key,
                      @Query("userid") Long userid,
                      @Part("head_img") TypedFile avatarFile,
                      Callback<ErrorBean> callback);

    /**
     * 我的收藏
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @param action      business(商家收藏),photo(图片收藏),Duplicate(优惠收藏),Intelligence(文章收藏)
     * @callback
     */
    @FormUrlEncoded
    @POST("/myfav.ashx")
    void myCollection(@Field("login_key") String login_key,
                      @Field("userid") Long userid,
                      @Field("page") int page,
                      @Field("pagesize") int pagesize,
                      @Field("action") String action,
                      Callback<MyCollectionBean> callback);

    /**
     * 获取当前用户粉丝的分页列表 -- 粉丝
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @callback
     */
    @FormUrlEncoded
    @POST("/myfollow.ashx")
    void getFans(@Field("login_key") String login_key,
                 @Field("userid") Long userid,
                 @Field("page") int page,
                 @Field("pagesize") int pagesize,
                 Callback<FansBean> callback);

    /**
     * 获取当前用户粉丝的分页列表 -- 赞
     *
     * @param login_key
     * @param userid
     * @param page
     * @param pagesize
     * @callback
     */
    @FormUrlEncoded
    @POST("/mylikes.ashx")
    void getLikes(@Field("login_key") String login_key,
                  @Field("userid") Long userid,
                  @Field("page") int page,
                  @Field("pagesize") int pagesize,
                  Callback<FansBean> callback);

    /**
     * 获取版本信息
     *
     * @param type     app Android设备, Ios Ios设备 The Web网站
     * @param callback
     */
    @FormUrlEncoded
    @POST("/get_version.ashx")
    void getVersion(@Field("type") String type,
                    Callback<VersionResp> callback);

    /**
     * google附近地点检索
     *
     * @param location 纬度,经度
     * @param radius   单位：米,最大：50；000
     * @param type     所有Place类型：https://google-developers.appspot.com/places/web-service/supported_types
     * @param language 语言 例子：'en',’ch’
     * @param key      Google key
     * @param callback
     */

    @GET("/json")
    void googlePoi(@Query("location") String location,
                   @Query("radius") int radius,
                   @Query("types") String type,
                   @Query("language") String language,
                   @Query("key") String key,
                   Callback<GooglePoiBean> callback);

    /**
     * 图片秀发布
     *
     * @param login_key
     * @param userid
     * @param imgs
     * @param keys              热门关键字
     * @param message           描述
     * @param photo_categoryid 图片分类1：用户图片秀 2：商家图片秀
     * @param longUPStr         经度
     * @param latUPStr          纬度
     * @param address           详细地址
     * @param specialid         专题编号
     * @param callback
     */
    @Multipart
    @POST("/photo_add.ashx")
    void addPhoto(@Query("login_key") String login_key,
                  @Query("userid") Long userid,
                  @Part("img") TypedFile imgs,
                  @Query("keys") String keys,
                  @Query("message") String message,
                  @Query("photo_categoryid") int photo_categoryid,
                  @Query("lng") Double longUPStr,
                  @Query("lat") Double latUPStr,
                  @Query("address") String address,
                  @Query("specialid") int specialid,
                  Callback<PhotoAddBean> callback);

    /**
     * 图片秀首页
     *
     * @param meter     （meter当前经纬度的距离范围,单位km）
     * @param latUPStr  （当前地理位置的纬度）
     * @param longUPStr （当前地里位置的经度）
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_index.ashx")
    void photoIndex(@Field("meter") String meter,
                    @Field("lat") double latUPStr,
                    @Field("lng") double longUPStr,
                    @Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    Callback<PhotoIndexBean> callback);

    /**
     * 图片秀热门关键字
     *
     * @callback
     */
    @POST("/photo_keys.ashx")
    void getPhotoKey(Callback<List<PhotoKeyBean>> callback);

    /**
     * 图片秀
     *
     * @param keys       热门关键字
     * @param categoryid 分类编号
     * @param page
     * @param pagesize
     * @param isrecommend（推荐:1/0,商家:biao/other,用户:yonghu/other）
     * @param login_key
     * @param userid
     * @param islike     搜索:喜欢的：yes
     * @param photo_userid
     * @param lat          纬度
     * @param lng          经度
     * @param meter        公里
     * @param callback
     */
    @FormUrlEncoded
    @POST("/photo.ashx")
    void photo(@Field("keys") String keys,
               @Field("categoryid") String categoryid,
               @Field("page") int page,
               @Field("pagesize") int pagesize,
               @Field("isrecommend") String isrecommend,
               @Field("login_key") String login_key,
               @Field("userid") Long userid,
               @Field("islike") String islike,
               @Field("photo_userid") String photo_userid,
               @Field("lat") String lat,
               @Field("lng") String lng,
               @Field("meter") String meter,
               Callback<ShowBluePrintBean> callback);
    /**
     * 图片秀Up
     *
     * @param action    Up:Up功能
     * @param isup      1：up 2：取消up
     * @param photoid   图片秀编号
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_info.ashx")
    void photoUps(@Field("action") String action,
                  @Field("isup") String isup,
                  @Field("photoid") String photoid,
                  @Field("login_key") String login_key,
                  @Field("userid") Long userid,
                  Callback<PhotoUp> callback);

    /**
     * 图片秀登录用户喜欢的
     *
     * @param to_userid 如果是喜欢就传用户编号，取消喜欢就传图片编号
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param action    Like:like功能
     * @param islike    1：like 2：取消like
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_info.ashx")
    void photoIsLikes(@Field("to_userid") String to_userid,
                      @Field("login_key") String login_key,
                      @Field("userid") Long userid,
                      @Field("action") String action,
                      @Field("islike") int islike,
                      Callback<PhotoIsLike> callback);

    /**
     * 查看图片秀
     *
     * @param photoid   图片秀编号
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_info.ashx")
    void photoInfo(@Field("photoid") String photoid,
                   @Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   Callback<PhotoInfo> callback);

    /**
     * 评论
     *
     * @param photoid   图片秀编号
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param comment   评论
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_review_add.ashx")
    void photoReviewAdd(@Field("photoid") String photoid,
                        @Field("login_key") String login_key,
                        @Field("userid") String userid,
                        @Field("comment") String comment,
                        Callback<ErrorBean> callback);

    /**
     * 图片秀评论列表
     *
     * @param photoid  图片秀编号
     * @param page     页码
     * @param pagesize 页面大小
     * @param callback 回调函数
     */
    @FormUrlEncoded
    @POST("/photo_review.ashx")
    void photoReviews(@Field("photoid") String photoid,
                      @Field("page") int page,
                      @Field("pagesize") int pagesize,
                      Callback<ReviewListBean> callback);

    /**
     * 图片秀分享
     *
     * @param photoid   图片秀编号
     * @param login_key 登录密钥
     * @param userid    用户Id
     * @param callback  回调函数
     */
    @FormUrlEncoded
    @POST("/photo_share.ashx")
    void photoShare(@Field("photoid") String photoid,
                    @Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    Callback<PhotoInfo> callback);

    /**
     * 续卡信息
     *
     * @param login_key
     * @param userid
     * @param action
     * @param iscard
     * @param callback
     */
    @FormUrlEncoded
    @POST("/continue_card.ashx")
    void getCardInfo(@Field("login_key") String login_key,
                     @Field("userid") Long userid,
                     @Field("action") String action,
                     @Field("iscard") int iscard,
                     Callback<CardInfoBean> callback);

    /**
     * Posts to the same handler as getCardInfo with the same login_key, userid, action and iscard
     * fields. The two requests differ only in the value of action and the extra mailing fields
     * (address, zip, state, area, mobile, message). This reply is parsed as RecardPayBean instead
     * of CardInfoBean. As in register and updateUserInfo, "area" carries the city. Any of the
     * extra strings left null is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/continue_card.ashx")
    void getRecardPayInfo(@Field("login_key") String login_key,
                          @Field("userid") Long userid,
                          @Field("action") String action,
                          @Field("iscard") int iscard,
                          @Field("address") String address,
                          @Field("zip") String zip,
                          @Field("state") String state,
                          @Field("area") String area,
                          @Field("mobile") String mobile,
                          @Field("message") String message,
                          Callback<RecardPayBean> callback);
    /**
     * 续卡支付
     *
     * @param login_key
     * @param userid
     * @param cardcontinueid
     * @param no
     * @param callback
     */
    @FormUrlEncoded
    @POST("/continue_card_pay.ashx")
    void recardPay(@Field("login_key") String login_key,
                   @Field("userid") Long userid,
                   @Field("action") String action,
                   @Field("cardcontinueid") Long cardcontinueid,
                   @Field("no") String no,
                   @Field("message") String message,
                   @Field("pay_id") String pay_id,
                   Callback<RecardResultBean> callback);

    /**
     * 购买尚未绑定的卡
     *
     * @param no
     * @param callback
     */
    @FormUrlEncoded
    @POST("/pay_card.ashx")
    void registerPayCard(@Field("no") String no,
                         @Field("uid") Long uid,
                         @Field("issak") int issak,
                         Callback<ErrorBean> callback);

    /**
     * paypal支付状态
     *
     * @param callback
     */
    @FormUrlEncoded
    @POST("/paypal.ashx")
    void payment(@Field("platform") String platform,
                 @Field("pay_id") String pay_id,
                 @Field("paytime") String paytime,
                 @Field("state") String state,
                 @Field("uid") String uid,
                 @Field("money") String money,
                 Callback<PaymentBean> callback);

    /**
     * The only method here without an .ashx path: every value goes in the form body of the POST,
     * and a null one is left out. The callback type is the raw retrofit.client.Response, so no
     * converter runs. The caller receives the status, headers and an unread body, and must read
     * and interpret that body itself.
     */
    @FormUrlEncoded
    @POST("/cdsakreg")
    void shark(@Field("username") String username,
               @Field("pw") String pw,
               @Field("pwtrade") String pwtrade,
               @Field("repw") String repw,
               @Field("repwtrade") String repwtrade,
               @Field("mobile") String mobile,
               @Field("email") String email,
               Callback<Response> callback);

    /**
     * sak拉拉代金券信息查询
     *
     * @param login_key
     * @param userid
     * @param qrcode
     * @param callback
     */
    @FormUrlEncoded
    @POST("/voucher_info.ashx")
    void voucherInfo(@Field("login_key") String login_key,
                     @Field("userid") Long userid,
                     @Field("qrcode") long qrcode,
                     Callback<VoucherInfoBean> callback);

    /**
     * sak拉拉代金券支付
     *
     * @param login_key
     * @param userid
     * @param qrcode    线下商家编号
     * @param money     金额
     * @param payid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/voucher_pay.ashx")
    void voucherPay(@Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    @Field("qrcode") long qrcode,
                    @Field("money") String money,
                    @Field("pay_id") String payid,
                    Callback<VoucherPayBean> callback);
    
    /**
     * sak 作积时 sak代金卡扣换算
     *
     * @param login_key
     * @param userid
     * @param qrcode    线下商家编号
     * @param dtime     优惠number(如10%,dtime为10;8折,dtime为20......)
     * @param sak_money 消费金额
     * @param sak_sid   流水单号(汇款帐号)
     * @param sakpay_type 作积：0;抵积：1
     * @param callback
     */
    @FormUrlEncoded
    @POST("/voucher_sakpay.ashx")
    void voucherSAKPay(@Field("login_key") String login_key,
                    @Field("userid") Long userid,
                    @Field("qrcode") String qrcode,
                    @Field("dtime") String dtime,
                    @Field("sak_money") Float sak_money,
                    @Field("sak_sid") String sak_sid,
                    @Field("sakpay_type") String sakpay_type,
                    Callback<VoucherPayBean> callback);

}
