/*
 * Builds three Retrofit adapters when the instance is created, from preference addresses with
 * string-resource defaults: the app server (shared by RestService and LoginService), the POI host
 * and the SAK registration host. Public methods fill each request from their arguments plus the
 * stored user's login key and id, which are read fresh from UserPreference on every call. A
 * RequestCallback turns each answer into a status code and message. Some callbacks first store
 * their answer in UserPreference, which later requests read, and activeSAK chains two requests,
 * sending the second only after the first succeeds.
 */
package com.norrazo.citydiscount.server;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.bean.ActivityBanner;
import com.norrazo.citydiscount.server.bean.ActivityBean;
import com.norrazo.citydiscount.server.bean.ActivityCategoryBean;
import com.norrazo.citydiscount.server.bean.ActivityListBean;
import com.norrazo.citydiscount.server.bean.AdBean;
import com.norrazo.citydiscount.server.bean.AddCouponResultBean;
import com.norrazo.citydiscount.server.bean.BusinessBean;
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
import com.norrazo.citydiscount.server.bean.VoucherInfoBean;
import com.norrazo.citydiscount.server.bean.VoucherPayBean;
import com.norrazo.citydiscount.server.rest.RestService;
import com.norrazo.citydiscount.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.mime.TypedFile;

/**
 * The app's one way to its server: each method sends the matching RestService request, with the
 * logged-in user's login_key and userid where the request takes them, and hands the answer to
 * OnAppRequestFinished as (the bean's code, the bean's message, the bean). A request that gets no
 * usable answer reports NETWORK_ERROR. The addresses are the settings server_url, google_poi_url
 * and register_shark_url (string resources, each overridable in the "settings" preferences).
 */
public class AppServer {

    /**
     * Compared with the code field of each answer bean; only this value makes RequestCallback run
     * onSuccess.
     */
    private static final int SUCCESS = 200;
    /**
     * Reported when there is no bean, when the transport fails, or when a code string is not a
     * number.
     */
    private static final int NETWORK_ERROR = -999;

    private static final String SETTINGS_PREF = "settings";
    private static final String SETTING_SERVER_URL = "server_url";
    private static final String SETTING_GOOGLE_POI_URL = "google_poi_url";
    private static final String SETTING_REGISTER_SHARK_URL = "register_shark_url";

    /**
     * The number of rows each paged request asks for, except getBusinessListInternal and
     * getActivityComment, which take a size from the caller.
     */
    private static final int PAGE_SIZE = 10;
    private static final String PLATFORM = "android";

    /**
     * Shared by all callers and replaced only when a different application context asks for it.
     */
    private static AppServer mInstance;

    private Context mContext;
    private RestService mRestService;
    private RestService mGooglePoiService;
    private RestService mSharkService;
    private LoginService mLoginService;

    /**
     * RestService has no login request; this one posts to ServerConstants.URL_USER_LOGIN.
     */
    interface LoginService {
        @FormUrlEncoded
        @POST(ServerConstants.URL_USER_LOGIN)
        void login(@Field(ServerConstants.FIELD_USERNAME) String username,
                   @Field(ServerConstants.FIELD_PASSWORD) String password,
                   Callback<UserBean> callback);
    }

    /**
     * Callers' contexts are first reduced to the application context, so activities and fragments
     * passing themselves share one instance. Settings are read only in the constructor, so a
     * changed server address takes effect only when a new instance is built.
     */
    public static AppServer getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new AppServer(appContext);
        }
        return mInstance;
    }

    /**
     * Login shares the app server adapter. The other two services use the RestService interface
     * against their own endpoints, so a method is only meaningful on the host it belongs to.
     */
    private AppServer(Context context) {
        mContext = context;
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(setting(SETTING_SERVER_URL, R.string.server_url)).build();
        mRestService = adapter.create(RestService.class);
        mLoginService = adapter.create(LoginService.class);
        mGooglePoiService = new RestAdapter.Builder()
                .setEndpoint(setting(SETTING_GOOGLE_POI_URL, R.string.google_poi_url)).build()
                .create(RestService.class);
        mSharkService = new RestAdapter.Builder()
                .setEndpoint(setting(SETTING_REGISTER_SHARK_URL, R.string.register_shark_url)).build()
                .create(RestService.class);
    }

    /**
     * A value stored under key in the "settings" preferences wins; otherwise the string resource
     * is used.
     */
    private String setting(String key, int defaultRes) {
        return SharedPreferencesHelper.getInstance(mContext, SETTINGS_PREF)
                .getString(key, mContext.getString(defaultRes));
    }

    /**
     * Hands a parsed answer on as (code, message, bean). An answer without a code field (a list,
     * or a bean that carries none) counts as success; no answer at all is a failure.
     */
    private class RequestCallback<T> implements Callback<T> {
        private OnAppRequestFinished mListener;

        RequestCallback(OnAppRequestFinished listener) {
            mListener = listener;
        }

        /**
         * Every decoded answer passes through here, and subclasses override only onSuccess, so
         * these code rules apply to all requests.
         */
        @Override
        public void success(T bean, Response response) {
            // A null bean, such as registerShark passes when the body cannot be read, counts as a
            // failure with the network-error text.
            if (bean == null) {
                mListener.onAppRequestFinished(NETWORK_ERROR, mContext.getString(R.string.appserver_network_error), null);
                return;
            }
            int code = SUCCESS;
            String message = null;
            // Lists carry no code, so they keep 200 and a null message.
            if (!(bean instanceof List)) {
                // Traced cases: code 200 or "200" gives 200, and "abc" gives -999. Code 0 gives 0,
                // which is not success, so onSuccess is skipped but the listener still gets the
                // bean. A bean with no code field keeps 200.
                Object value = readField(bean, "code");
                if (value instanceof Number) {
                    code = ((Number) value).intValue();
                } else if (value instanceof String) {
                    try {
                        code = Integer.parseInt((String) value);
                    } catch (NumberFormatException e) {
                        code = NETWORK_ERROR;
                    }
                }
                // The message is read whatever the code is, so error answers pass their server
                // text on to the listener.
                Object msg = readField(bean, "message");
                message = msg == null ? null : msg.toString();
            }
            // onSuccess runs first so that stored state, such as the logged-in user, is in place
            // when the listener reacts.
            if (code == SUCCESS) {
                onSuccess(bean);
            }
            mListener.onAppRequestFinished(code, message, bean);
        }

        /**
         * Runs before the listener when the answer's code is 200.
         */
        void onSuccess(T bean) {
        }

        @Override
        public void failure(RetrofitError error) {
            // When there is an HTTP response, its status is appended, so a 500 gives the
            // network-error text followed by " (500)". With no response, as when the connection
            // fails, the plain text is sent.
            String message = mContext.getString(R.string.appserver_network_error);
            if (error.getResponse() != null) {
                message += " (" + error.getResponse().getStatus() + ")";
            }
            mListener.onAppRequestFinished(NETWORK_ERROR, message, null);
        }
    }

    private static Object readField(Object bean, String key) {
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (key.equals(name != null ? name.value() : field.getName())) {
                    try {
                        field.setAccessible(true);
                        return field.get(bean);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    // ---- login state ----

    public boolean haveLogin() {
        // Being logged in only means that a user is stored; the server is not asked.
        return getUser() != null;
    }

    public UserBean getUser() {
        return UserPreference.getInstance(mContext).restoreUser();
    }

    /**
     * Clears all three stores filled by login, getUserInfo and getUserRegInfo.
     */
    public void resetUser() {
        UserPreference preference = UserPreference.getInstance(mContext);
        preference.resetUser();
        preference.resetUserInfo();
        preference.resetUserRegInfo();
    }

    /**
     * This and the id helpers below read the stored user on every call, so a request sent just
     * after login already carries the new identity. With no user they return null, or 0 in the
     * case of userIdValue.
     */
    private String loginKey() {
        UserBean user = getUser();
        return user == null ? null : user.getLogin_key();
    }

    private Long userId() {
        UserBean user = getUser();
        return user == null ? null : user.getUid();
    }

    /**
     * For requests that take a primitive id; no user becomes 0.
     */
    private long userIdValue() {
        Long uid = userId();
        return uid == null ? 0L : uid;
    }

    /**
     * For requests that take the id as text.
     */
    private String userIdText() {
        Long uid = userId();
        return uid == null ? null : String.valueOf(uid);
    }

    /**
     * A null or empty path gives no file part at all, instead of a part for a file that does not
     * exist.
     */
    private static TypedFile typedFile(String path, String mimeType) {
        return TextUtils.isEmpty(path) ? null : new TypedFile(mimeType, new File(path));
    }

    // ---- account ----

    public void login(final String username, final String password, OnAppRequestFinished listener) {
        mLoginService.login(username, password, new RequestCallback<UserBean>(listener) {
            @Override
            void onSuccess(UserBean user) {
                // Keeps the password that was typed in when the answer carries none, because
                // activeSAK later sends the stored password to the SAK registration.
                if (user.getPassword() == null) {
                    user.setPassword(password);
                }
                // Stored before getUserRegInfo so that request reads the new user's id.
                UserPreference.getInstance(mContext).storeUser(user);
                // Started without waiting. The login listener is called right after onSuccess
                // returns, possibly before the registration info, which holds mobile, email and
                // the SAK flag, has been stored.
                getUserRegInfo(new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int code, String message, Object obj) {
                    }
                });
            }
        });
    }

    public void submitOtherLogin(String platform, String platformUserid, String username, String password,
                                 final String headImg, final String nickname, OnAppRequestFinished listener) {
        mRestService.loginOther(platform, platformUserid, username, password, headImg,
                new RequestCallback<UserBean>(listener) {
                    @Override
                    void onSuccess(UserBean user) {
                        // Fills in the name and picture the other platform supplied when the
                        // server's answer leaves them out.
                        if (user.nickname == null) {
                            user.nickname = nickname;
                        }
                        if (user.head_img == null) {
                            user.head_img = headImg;
                        }
                        UserPreference.getInstance(mContext).storeUser(user);
                    }
                });
    }

    public void register(String mobile, String email, String username, String password, String firstname,
                         String lastname, boolean applyCard, String state, String city, String address,
                         String zip, OnAppRequestFinished listener) {
        // applyCard is sent as 1, otherwise 2.
        mRestService.register(username, password, "reg", email, "1", firstname, lastname, mobile,
                applyCard ? 1 : 2, state, city, zip, address, new RequestCallback<RegisterBean>(listener));
    }

    public void getUserRegInfo(OnAppRequestFinished listener) {
        // Sends only the user id, with no login key. On success the info is stored, and activeSAK
        // reads its mobile, email and SAK flag from there.
        mRestService.userRegInfo("info", userId(), new RequestCallback<UserRegBean>(listener) {
            @Override
            void onSuccess(UserRegBean userReg) {
                UserPreference.getInstance(mContext).storeUserRegInfo(userReg);
            }
        });
    }

    public void findPwd(String username, String email, OnAppRequestFinished listener) {
        mRestService.findPwd(username, email, new RequestCallback<FindPwdResuleBean>(listener));
    }

    public void getUserInfo(OnAppRequestFinished listener) {
        // The answer is stored in UserPreference, and resetUser clears it again.
        mRestService.memberInfo(loginKey(), userId(), new RequestCallback<UserInfoBean>(listener) {
            @Override
            void onSuccess(UserInfoBean userInfo) {
                UserPreference.getInstance(mContext).storeUserInfo(userInfo);
            }
        });
    }

    public void uploadAvatar(String path, String mimeType, OnAppRequestFinished listener) {
        mRestService.uploadAvatar(loginKey(), userId(), typedFile(path, mimeType), new RequestCallback<ErrorBean>(listener));
    }

    /**
     * Registers the SAK account with the stored user's details and the given SAK password, then
     * marks the user as a SAK user.
     */
    public void activeSAK(String password, final OnAppRequestFinished listener) {
        // Needs a logged-in user: with none stored, user.getUsername() throws
        // NullPointerException. Missing registration info only leaves mobile and email null.
        UserBean user = getUser();
        UserRegBean userReg = UserPreference.getInstance(mContext).restoreUserRegInfo();
        registerShark(user.getUsername(), user.getPassword(), password,
                userReg == null ? null : userReg.getMobile(), userReg == null ? null : userReg.getEmail(),
                new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int code, String message, Object obj) {
                        // A failed SAK registration is passed on unchanged and the activation is
                        // not sent, so the listener is called exactly once on either path.
                        if (code != SUCCESS) {
                            listener.onAppRequestFinished(code, message, obj);
                            return;
                        }
                        // Reuses the caller's listener, so this second answer is the final result.
                        mRestService.activeSAK(loginKey(), userId(), 1, new RequestCallback<ErrorBean>(listener) {
                            @Override
                            void onSuccess(ErrorBean bean) {
                                // Reads the stored info again rather than using the copy read at
                                // the start, updates it only if it exists, and sets the flag
                                // locally without fetching it again.
                                UserRegBean reg = UserPreference.getInstance(mContext).restoreUserRegInfo();
                                if (reg != null) {
                                    reg.setIssak(1);
                                    UserPreference.getInstance(mContext).storeUserRegInfo(reg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The SAK registration answers with a raw body, read here as a {code, message} object.
     */
    public void registerShark(String username, String password, String sharkPassword, String mobile, String email,
                              OnAppRequestFinished listener) {
        // Wrapping the shared callback gives this raw-body request the same code, message and
        // failure handling as the others.
        final RequestCallback<ErrorBean> callback = new RequestCallback<ErrorBean>(listener);
        // Each password is passed twice, in the positions the shark request takes them.
        mSharkService.shark(username, password, sharkPassword, password, sharkPassword, mobile, email,
                new Callback<Response>() {
                    @Override
                    public void success(Response body, Response response) {
                        ErrorBean bean = null;
                        try {
                            // The body is decoded as UTF-8 JSON into a code and message bean.
                            bean = new Gson().fromJson(new InputStreamReader(body.getBody().in(), "UTF-8"), ErrorBean.class);
                        } catch (Exception e) {
                            // unreadable answer: reported below as a failure
                        }
                        callback.success(bean, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.failure(error);
                    }
                });
    }

    public void registerCardPay(String cardNo, Long uid, boolean sak, OnAppRequestFinished listener) {
        // sak is sent as 1, otherwise 0.
        mRestService.registerPayCard(cardNo, uid, sak ? 1 : 0, new RequestCallback<ErrorBean>(listener));
    }

    public void paypal(String payId, String payTime, String state, String uid, String money, boolean sak,
                       OnAppRequestFinished listener) {
        // Sends "android" as the platform along with the payment details.
        mRestService.payment(PLATFORM, payId, payTime, state, uid, money,
                new RequestCallback<PaymentBean>(listener));
    }

    public void getCardInfo(OnAppRequestFinished listener) {
        mRestService.getCardInfo(loginKey(), userId(), "info", 1, new RequestCallback<CardInfoBean>(listener));
    }

    /**
     * Prices a card renewal (action "add"); applyCard asks for a new card mailed to the address
     * given (iscard 1, else 2). Null values are left out.
     */
    public void getRecardPayInfo(boolean applyCard, String address, String zip, String state, String area,
                                 String mobile, String message, OnAppRequestFinished listener) {
        mRestService.getRecardPayInfo(loginKey(), userId(), "add", applyCard ? 1 : 2, address, zip, state, area,
                mobile, message, new RequestCallback<RecardPayBean>(listener));
    }

    /**
     * Reports the PayPal payment of a renewal priced by getRecardPayInfo.
     */
    public void recardPay(Long cardContinueId, String cardNo, String message, String payId,
                          OnAppRequestFinished listener) {
        // Uses action "pay", where getRecardPayInfo used "add" for the same card renewal.
        mRestService.recardPay(loginKey(), userId(), "pay", cardContinueId, cardNo, message, payId,
                new RequestCallback<RecardResultBean>(listener));
    }

    // ---- businesses, search ----

    public void getIndex(OnAppRequestFinished listener) {
        mRestService.index(new RequestCallback<IndexBean>(listener));
    }

    public void getHotKeys(OnAppRequestFinished listener) {
        mRestService.getHotKeys(new RequestCallback<List<KeyBean>>(listener));
    }

    public void getAd(Integer action, OnAppRequestFinished listener) {
        mRestService.getAd(action, new RequestCallback<List<AdBean>>(listener));
    }

    public void getBusinessList(String categoryId, int sort, int meter, String keys, int page, Double lat,
                                Double lng, Integer isDiscount, OnAppRequestFinished listener) {
        // Always uses the fixed page size of 10.
        getBusinessListInternal(categoryId, sort, meter, keys, page, PAGE_SIZE, lat, lng, isDiscount, listener);
    }

    /**
     * For callers that need a page size other than PAGE_SIZE.
     */
    public void getBusinessListInternal(String categoryId, int sort, int meter, String keys, int page, int pageSize,
                                        Double lat, Double lng, Integer isDiscount, OnAppRequestFinished listener) {
        // RestService takes longitude before latitude, so their order here is the reverse of this
        // method's parameters.
        mRestService.businessList(categoryId, keys, sort, meter, page, pageSize, lng, lat, isDiscount,
                new RequestCallback<BusinessListBean>(listener));
    }

    public void getBusinessInfo(long businessId, OnAppRequestFinished listener) {
        mRestService.businessInfo(businessId, loginKey(), userId(), new RequestCallback<BusinessBean>(listener));
    }

    public void getBusinessReviews(long businessId, int page, OnAppRequestFinished listener) {
        mRestService.businessReviews(businessId, page, PAGE_SIZE, new RequestCallback<ReviewListBean>(listener));
    }

    public void addBusinessReview(long businessId, float star, float quality, float environment, float service,
                                  String comment, OnAppRequestFinished listener) {
        // Review requests take the user id as text, hence userIdText.
        mRestService.businessReviewAdd(businessId, loginKey(), userIdText(), star, quality, environment, service,
                comment, new RequestCallback<ErrorBean>(listener));
    }

    /**
     * Business favourites go through the same request as the others, as action "web_news".
     */
    public void collection(long businessId, boolean isFav, OnAppRequestFinished listener) {
        collectoin(businessId, "web_news", isFav, listener);
    }

    public void collectoin(long fid, String action, boolean isFav, OnAppRequestFinished listener) {
        // isFav sends 1, otherwise 2. fid is the id of whatever kind of item the action names.
        mRestService.collection(loginKey(), userId(), action, isFav ? 1 : 2, fid,
                new RequestCallback<CollectionBean>(listener));
    }

    public void getMyCollections(String action, int page, OnAppRequestFinished listener) {
        mRestService.myCollection(loginKey(), userId(), page, PAGE_SIZE, action,
                new RequestCallback<MyCollectionBean>(listener));
    }

    public void feedback(String type, Long infoId, String message, String email, String title,
                         OnAppRequestFinished listener) {
        // Feedback carries only the user id, with no login key.
        mRestService.comments(userId(), type, infoId, email, message, title, new RequestCallback<FeedbackBean>(listener));
    }

    public void other(String treeId, OnAppRequestFinished listener) {
        mRestService.other(treeId, new RequestCallback<OtherBean>(listener));
    }

    public void getGooglePoi(Double lat, Double lng, List<String> types, OnAppRequestFinished listener) {
        // Location is sent as "lat,lng", so 22.3 and 114.1 give "22.3,114.1". The radius is 5000,
        // and types are joined with "|", so cafe and bank give "cafe|bank". types must not be
        // null.
        mGooglePoiService.googlePoi(lat + "," + lng, 5000, TextUtils.join("|", types), "en", ServerConstants.API_KEY,
                new RequestCallback<GooglePoiBean>(listener));
    }

    // ---- discount activities, coupons ----

    public void getActivityBanner(OnAppRequestFinished listener) {
        mRestService.activityBanner("duplicate", new RequestCallback<List<ActivityBanner>>(listener));
    }

    public void getActivityCategory(OnAppRequestFinished listener) {
        mRestService.activityCategory("list", new RequestCallback<List<ActivityCategoryBean>>(listener));
    }

    public void getActivityList(String categoryId, int page, String sty, int meter, Double lat, Double lng,
                                OnAppRequestFinished listener) {
        mRestService.activityList(categoryId, page, PAGE_SIZE, sty, meter, lat, lng,
                new RequestCallback<ActivityListBean>(listener));
    }

    public void getActivityDetail(long duplicateId, OnAppRequestFinished listener) {
        mRestService.activityDetail(duplicateId, loginKey(), userId(), new RequestCallback<ActivityBean>(listener));
    }

    public void getActivityComment(long duplicateId, int page, int pageSize, OnAppRequestFinished listener) {
        // The page size comes from the caller rather than from PAGE_SIZE.
        mRestService.activityComment(duplicateId, page, pageSize, new RequestCallback<ReviewListBean>(listener));
    }

    public void addDiscountReview(long duplicateId, float star, float quality, float environment, float service,
                                  String comment, OnAppRequestFinished listener) {
        mRestService.discountReviewAdd(duplicateId, loginKey(), userIdText(), star, quality, environment, service,
                comment, new RequestCallback<ErrorBean>(listener));
    }

    public void getCouponList(int page, OnAppRequestFinished listener) {
        mRestService.couponList(page, PAGE_SIZE, new RequestCallback<CouponListBean>(listener));
    }

    public void getCouponInfo(String couponId, OnAppRequestFinished listener) {
        mRestService.couponInfo(couponId, new RequestCallback<CouponInfoBean>(listener));
    }

    public void addCouponInfo(String couponId, OnAppRequestFinished listener) {
        mRestService.addCouponInfo(couponId, loginKey(), userId(), new RequestCallback<AddCouponResultBean>(listener));
    }

    public void getMyCoupon(int page, OnAppRequestFinished listener) {
        mRestService.myCoupon(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<CouponListBean>(listener));
    }

    /**
     * isuse 0: the coupon is used.
     */
    public void couponUse(Long couponInfoId, OnAppRequestFinished listener) {
        mRestService.couponUse(loginKey(), userId(), 0, couponInfoId, new RequestCallback<ErrorBean>(listener));
    }

    /**
     * isuse 1: the coupon is made void.
     */
    public void couponDelete(Long couponInfoId, OnAppRequestFinished listener) {
        mRestService.couponUse(loginKey(), userId(), 1, couponInfoId, new RequestCallback<ErrorBean>(listener));
    }

    // ---- intelligence articles ----

    public void getIntelligenceCategory(OnAppRequestFinished listener) {
        mRestService.intelligenceCategory(new RequestCallback<List<IntelligenceCategoryBean>>(listener));
    }

    public void getIntelligenceList(Integer categoryId, int page, String sty, OnAppRequestFinished listener) {
        mRestService.intelligenceList(categoryId, page, PAGE_SIZE, sty, new RequestCallback<IntelligenceListBean>(listener));
    }

    public void getIntelligenceInfo(Long intelligenceId, OnAppRequestFinished listener) {
        mRestService.intelligenceInfo(intelligenceId, loginKey(), userId(), new RequestCallback<IntelligenceBean>(listener));
    }

    public void getIntelligenceReview(Long intelligenceId, int page, OnAppRequestFinished listener) {
        mRestService.intelligenceReview(intelligenceId, page, PAGE_SIZE, new RequestCallback<ReviewListBean>(listener));
    }

    public void addIntelligenceReview(Long intelligenceId, String comment, OnAppRequestFinished listener) {
        mRestService.intelligenceReviewAdd(intelligenceId, loginKey(), userId(), comment,
                new RequestCallback<ErrorBean>(listener));
    }

    // ---- group goods, orders ----

    public void getGroup(int page, String sty, OnAppRequestFinished listener) {
        mRestService.group(page, PAGE_SIZE, sty, new RequestCallback<GroupListBean>(listener));
    }

    public void getGroupInfo(long groupId, OnAppRequestFinished listener) {
        // The group id is sent as text.
        mRestService.groupInfo(String.valueOf(groupId), userId(), new RequestCallback<GroupInfoBean>(listener));
    }

    /**
     * groupList is the JSON list of {groupid, nums}; num is already inside it.
     */
    public void createGroupOrder(String groupList, int num, String address, String area, String name, String tel,
                                 String zip, int sty, OnAppRequestFinished listener) {
        mRestService.addGroupOrder(loginKey(), userId(), groupList, address, area, name, tel, zip, sty,
                new RequestCallback<GroupOrderBean>(listener));
    }

    public void groupOrderPay(OnAppRequestFinished listener, String orderId, String payPrice, String txnId,
                              String payerId) {
        // The listener comes first in this signature. The request gets "paypal" as the method and
        // payerId before txnId, in the order the request takes them.
        mRestService.groupOrderpay("paypal", loginKey(), userIdValue(), orderId, payPrice, payerId, txnId,
                new RequestCallback<GroupPayBean>(listener));
    }

    public void getMyGroupOrder(int page, int sty, OnAppRequestFinished listener) {
        mRestService.getMyGroupCard(loginKey(), userId(), page, PAGE_SIZE, sty, new RequestCallback<MyGroupBean>(listener));
    }

    public void getGroupOrderReceipt(String orderId, OnAppRequestFinished listener) {
        // Sends "android" as the platform, with the primitive user id.
        mRestService.getGroupOrderReceipt(loginKey(), userIdValue(), orderId, PLATFORM,
                new RequestCallback<MyGroupBean>(listener));
    }

    public void getSAKConsumeDetail(int page, OnAppRequestFinished listener) {
        mRestService.sakDetail(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<SAKDetailListBean>(listener));
    }

    /**
     * isuse 0: the item is used.
     */
    public void sakUse(Long groupOrderInfoId, OnAppRequestFinished listener) {
        mRestService.sakUse(loginKey(), userId(), groupOrderInfoId, 0, new RequestCallback<ErrorBean>(listener));
    }

    /**
     * isuse 1: the item is made void.
     */
    public void sakDelete(Long groupOrderInfoId, OnAppRequestFinished listener) {
        mRestService.sakUse(loginKey(), userId(), groupOrderInfoId, 1, new RequestCallback<ErrorBean>(listener));
    }

    // ---- cards, vouchers, lottery, pushes ----

    public void ecard(int page, OnAppRequestFinished listener) {
        mRestService.ecard(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<ECardListBean>(listener));
    }

    public void getVoucherInfo(long qrcode, OnAppRequestFinished listener) {
        mRestService.voucherInfo(loginKey(), userId(), qrcode, new RequestCallback<VoucherInfoBean>(listener));
    }

    public void voucherPay(long qrcode, String money, String payId, OnAppRequestFinished listener) {
        mRestService.voucherPay(loginKey(), userId(), qrcode, money, payId, new RequestCallback<VoucherPayBean>(listener));
    }

    public void voucherSAKPay(String qrcode, String dtime, Float sakMoney, String sakSid, String sakpayType,
                              OnAppRequestFinished listener) {
        mRestService.voucherSAKPay(loginKey(), userId(), qrcode, dtime, sakMoney, sakSid, sakpayType,
                new RequestCallback<VoucherPayBean>(listener));
    }

    public void getOtherCardList(OnAppRequestFinished listener) {
        // Card lists take the primitive user id, so no user becomes 0.
        mRestService.getOtherCards(loginKey(), userIdValue(), new RequestCallback<OtherCardsBean>(listener));
    }

    public void getMyCardsList(OnAppRequestFinished listener) {
        mRestService.myCards(loginKey(), userIdValue(), new RequestCallback<MyCardsBean>(listener));
    }

    public void uploadCardImg(String frontPath, String backPath, String mimeType, long otherCardId,
                              OnAppRequestFinished listener) {
        // Either side is left out when its path is null or empty.
        mRestService.uploadCardsImg(loginKey(), userId(), otherCardId, typedFile(frontPath, mimeType),
                typedFile(backPath, mimeType), new RequestCallback<ErrorBean>(listener));
    }

    public void getLotteryInfo(OnAppRequestFinished listener) {
        mRestService.getLotteryInfo(loginKey(), userId(), new RequestCallback<LotteryInfoBean>(listener));
    }

    public void lotter(String lotteryId, OnAppRequestFinished listener) {
        mRestService.lottery(loginKey(), userId(), lotteryId, "lottery", new RequestCallback<LotteryResultBean>(listener));
    }

    public void getPushList(int page, OnAppRequestFinished listener) {
        mRestService.push(page, PAGE_SIZE, new RequestCallback<PushListBean>(listener));
    }

    public void getPushInfoList(String keys, OnAppRequestFinished listener) {
        mRestService.pushInfo(keys, new RequestCallback<PushInfoListBean>(listener));
    }

    // ---- photo sharing ----

    public void getPhotoIndex(String meter, double lng, OnAppRequestFinished listener, double lat) {
        // Parameters arrive as meter, lng, listener, lat but go out as lat then lng.
        mRestService.photoIndex(meter, lat, lng, loginKey(), userId(), new RequestCallback<PhotoIndexBean>(listener));
    }

    public void getPhotoKey(OnAppRequestFinished listener) {
        mRestService.getPhotoKey(new RequestCallback<List<PhotoKeyBean>>(listener));
    }

    public void getPhotoShow(String keys, String categoryId, int page, String isRecommend, String isLike,
                             String photoUserid, String lat, String lng, OnAppRequestFinished listener) {
        // The last filter argument is always null here.
        mRestService.photo(keys, categoryId, page, PAGE_SIZE, isRecommend, loginKey(), userId(), isLike, photoUserid,
                lat, lng, null, new RequestCallback<ShowBluePrintBean>(listener));
    }

    public void getPhotoInfo(String photoId, OnAppRequestFinished listener) {
        mRestService.photoInfo(photoId, loginKey(), userId(), new RequestCallback<PhotoInfo>(listener));
    }

    public void getPhotoUp(String isUp, String photoId, OnAppRequestFinished listener) {
        // Sends the fixed action "Up" with isUp.
        mRestService.photoUps("Up", isUp, photoId, loginKey(), userId(), new RequestCallback<PhotoUp>(listener));
    }

    public void getPhotoIsLikes(String toUserid, int isLike, OnAppRequestFinished listener) {
        // Sends the fixed action "Like" with isLike.
        mRestService.photoIsLikes(toUserid, loginKey(), userId(), "Like", isLike, new RequestCallback<PhotoIsLike>(listener));
    }

    public void getPhotoShare(String photoId, OnAppRequestFinished listener) {
        mRestService.photoShare(photoId, loginKey(), userId(), new RequestCallback<PhotoInfo>(listener));
    }

    public void getphotoReviews(String photoId, int page, OnAppRequestFinished listener) {
        mRestService.photoReviews(photoId, page, PAGE_SIZE, new RequestCallback<ReviewListBean>(listener));
    }

    public void addPhotoReview(String photoId, String comment, OnAppRequestFinished listener) {
        // Photo reviews take the user id as text.
        mRestService.photoReviewAdd(photoId, loginKey(), userIdText(), comment, new RequestCallback<ErrorBean>(listener));
    }

    public void addPhoto(String keys, String message, int photoCategoryId, Double lng, Double lat, String address,
                         File img, String mimeType, int specialId, OnAppRequestFinished listener) {
        // Unlike the uploads that go through typedFile, the image is wrapped directly, with no
        // check on the file.
        mRestService.addPhoto(loginKey(), userId(), new TypedFile(mimeType, img), keys, message, photoCategoryId, lng, lat,
                address, specialId, new RequestCallback<PhotoAddBean>(listener));
    }

    public void bluePrintSpecial(int page, OnAppRequestFinished listener) {
        mRestService.shareSpecial(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<ShareBlueSpecial>(listener));
    }

    public void getFans(int page, OnAppRequestFinished listener) {
        // Fans and likes both decode into FansBean.
        mRestService.getFans(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<FansBean>(listener));
    }

    public void getLikes(int page, OnAppRequestFinished listener) {
        mRestService.getLikes(loginKey(), userId(), page, PAGE_SIZE, new RequestCallback<FansBean>(listener));
    }
}
