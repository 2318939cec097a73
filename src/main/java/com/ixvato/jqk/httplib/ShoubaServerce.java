/*
 * Declares the Retrofit service through which the app reaches its backend: each method maps one
 * HTTP call (verb, path, form fields, query or path values, or a serialized body) to a reply bean
 * wrapped in an RxJava Flowable. Retrofit builds the implementation at runtime, nothing is sent
 * until a Flowable is subscribed, and each subscription issues a new request. Many endpoints are
 * reached through several overloads that differ only in which fields they send or which bean the
 * reply is parsed into, so the argument types at the call site choose the request. Paths begin
 * with a slash, so they resolve from the host of the base URL and drop any path that URL carries.
 */
package com.ixvato.jqk.httplib;

import com.ixvato.jqk.bean.AnnouncementDetailBean;
import com.ixvato.jqk.bean.ArticlePromoteBean;
import com.ixvato.jqk.bean.BookingMeetingroomInfo;
import com.ixvato.jqk.bean.ChangePwdBean;
import com.ixvato.jqk.bean.CityBean;
import com.ixvato.jqk.bean.CloudCompleteBean;
import com.ixvato.jqk.bean.DetailsPageBean;
import com.ixvato.jqk.bean.DividendBean;
import com.ixvato.jqk.bean.DownloadMaterialBean;
import com.ixvato.jqk.bean.DownofferlineMaterBean;
import com.ixvato.jqk.bean.ForgetPwsBean;
import com.ixvato.jqk.bean.FriendCircleMaterBean;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.bean.GetBookingMeetingroomListInfo;
import com.ixvato.jqk.bean.GetEditAddressBean;
import com.ixvato.jqk.bean.GetMaterialDetailBean;
import com.ixvato.jqk.bean.GetMeetingroomArrangeInfo;
import com.ixvato.jqk.bean.GetMeetingroomArrangeMonthInfo;
import com.ixvato.jqk.bean.GetMeetingroomDetailInfo;
import com.ixvato.jqk.bean.GetMeetingroomListInfo;
import com.ixvato.jqk.bean.LearningCenterListDetailBean;
import com.ixvato.jqk.bean.MonthDividendBean;
import com.ixvato.jqk.bean.OfflineMaterialBean;
import com.ixvato.jqk.bean.PictureMaterialBean;
import com.ixvato.jqk.bean.PicturePopularizeBean;
import com.ixvato.jqk.bean.RegisterInfo2;
import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.bean.StartExpressBean;
import com.ixvato.jqk.bean.StartGoodsExpressBean;
import com.ixvato.jqk.bean.StoreGoodsBean;
import com.ixvato.jqk.bean.StoreMsgBean;
import com.ixvato.jqk.bean.UnReadNumberInfo;
import com.ixvato.jqk.bean.UploadBeans;
import com.ixvato.jqk.bean.UploadHeadUrlInfo;
import com.ixvato.jqk.bean.UploadMaterialListBean;
import com.ixvato.jqk.bean.YibaoPostBean;
import com.ixvato.jqk.httplib.bean.AreaDataBean;
import com.ixvato.jqk.httplib.bean.BankCardList;
import com.ixvato.jqk.httplib.bean.BankList;
import com.ixvato.jqk.httplib.bean.BankUserInfo;
import com.ixvato.jqk.httplib.bean.BannerInfo;
import com.ixvato.jqk.httplib.bean.BindEmailInfo;
import com.ixvato.jqk.httplib.bean.CartInfo;
import com.ixvato.jqk.httplib.bean.CheckLogisticsBean;
import com.ixvato.jqk.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.ixvato.jqk.httplib.bean.ConfirmBookingNormalBean;
import com.ixvato.jqk.httplib.bean.ConfirmBookingPromotionBean;
import com.ixvato.jqk.httplib.bean.ConfirmDeliverGoodsBean;
import com.ixvato.jqk.httplib.bean.ConfirmOrder;
import com.ixvato.jqk.httplib.bean.ConfirmWithdrawsInfo;
import com.ixvato.jqk.httplib.bean.CreateBankCard;
import com.ixvato.jqk.httplib.bean.DeleteShoppingCarInfo;
import com.ixvato.jqk.httplib.bean.DeliverGoodsExpressBean;
import com.ixvato.jqk.httplib.bean.DistributionOrderaBean;
import com.ixvato.jqk.httplib.bean.DistributionOrderaDetailBean;
import com.ixvato.jqk.httplib.bean.ExpressBean;
import com.ixvato.jqk.httplib.bean.FirstScoreBean;
import com.ixvato.jqk.httplib.bean.GetContractDetailInfo;
import com.ixvato.jqk.httplib.bean.GetContractListInfo;
import com.ixvato.jqk.httplib.bean.GetHasSignContractListInfo;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBean;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBeanTwo;
import com.ixvato.jqk.httplib.bean.InventoryDetailBean;
import com.ixvato.jqk.httplib.bean.InviteStatuesInfo;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.LoginInfo;
import com.ixvato.jqk.httplib.bean.MakerCenterHomeInfo;
import com.ixvato.jqk.httplib.bean.MaterialCommitOrderBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsConfirmBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsDeliveryBean;
import com.ixvato.jqk.httplib.bean.MaterialOrdersBean;
import com.ixvato.jqk.httplib.bean.MaterialOrdersDetailBean;
import com.ixvato.jqk.httplib.bean.MessageListBean;
import com.ixvato.jqk.httplib.bean.MyBookingDetailBean;
import com.ixvato.jqk.httplib.bean.MyBookingbean;
import com.ixvato.jqk.httplib.bean.MyDeliverGoodsBean;
import com.ixvato.jqk.httplib.bean.MyDeliverOrderDetailBean;
import com.ixvato.jqk.httplib.bean.MyInfoBean;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.MyOrders;
import com.ixvato.jqk.httplib.bean.MyRetailOrder;
import com.ixvato.jqk.httplib.bean.MyStocksBean;
import com.ixvato.jqk.httplib.bean.MyStocksDetailBean;
import com.ixvato.jqk.httplib.bean.MyWalletWithdrawsBean;
import com.ixvato.jqk.httplib.bean.NormalBookingInfo;
import com.ixvato.jqk.httplib.bean.OrderDetailBean;
import com.ixvato.jqk.httplib.bean.PartnerCheckBean;
import com.ixvato.jqk.httplib.bean.PartnerJuniorsFirstBean;
import com.ixvato.jqk.httplib.bean.PartnerJuniorsSecondBean;
import com.ixvato.jqk.httplib.bean.PartnerNum;
import com.ixvato.jqk.httplib.bean.PartnerPotentialBean;
import com.ixvato.jqk.httplib.bean.PartnerSuperiorsInfo;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.bean.PaypalBean;
import com.ixvato.jqk.httplib.bean.PriceStandardBean;
import com.ixvato.jqk.httplib.bean.ProfitDetailBean;
import com.ixvato.jqk.httplib.bean.PromotionKitBean;
import com.ixvato.jqk.httplib.bean.PromotionSuitDetailBean;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBeanDetail;
import com.ixvato.jqk.httplib.bean.RechargeBean;
import com.ixvato.jqk.httplib.bean.RechargeStyleBean;
import com.ixvato.jqk.httplib.bean.RegisterInfo;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.bean.ResponseInfo2;
import com.ixvato.jqk.httplib.bean.ResponseInfo3;
import com.ixvato.jqk.httplib.bean.ResponseInfo4;
import com.ixvato.jqk.httplib.bean.ResponseInfo5;
import com.ixvato.jqk.httplib.bean.RetailOrderDetailBean;
import com.ixvato.jqk.httplib.bean.SaleIndexBean;
import com.ixvato.jqk.httplib.bean.ShopGoods;
import com.ixvato.jqk.httplib.bean.ShopInfos;
import com.ixvato.jqk.httplib.bean.ShoppingCarOrderBean;
import com.ixvato.jqk.httplib.bean.StoreOrderDetailBean;
import com.ixvato.jqk.httplib.bean.SuperiorsInfos;
import com.ixvato.jqk.httplib.bean.TradingRecordbean;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.bean.UserShopInfos;
import com.ixvato.jqk.httplib.bean.VerifySmsInfo;
import com.ixvato.jqk.httplib.bean.WalletManageBean;
import com.ixvato.jqk.httplib.bean.WeiXinLoginBean;
import com.ixvato.jqk.httplib.bean.YibaoPayBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The interface holds no state of its own; base URL, body converters and the call adapter that
 * yields Flowable all come from the Retrofit instance that creates it. Java picks among same-named
 * methods by the count and types of the arguments, so two overloads here never share both, and a
 * change to a parameter type can silently move existing calls to another request.
 */
public interface ShoubaServerce {

    /**
     * 注册 - 检测邮箱是否被注册
     *
     * @param email 邮箱
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/register/send/emails")
    Flowable<RegisterInfo2> getEmailCode(@Field("email") String email);

    /**
     * 注册 - 注册发送短信
     *
     * @param phone 手机号
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/register/sms")
    Flowable<RegisterInfo2> sendCode(@Field("phone") String phone);

    /**
     * 跟新手机号 - 发送短信验证码
     *
     * @return .
     */
    @POST("/api/user/phone/sms")
    Flowable<GetPhoneCodeBeanTwo> ChangePhoneSms();

    /**
     * 修改手机号
     *
     * @param phone           新手机号
     * @param messageCode     手机验证码
     * @param edit_phone_token token令牌
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/phones")
    Flowable<RegisterInfo> ChangePhone(@Field("phone") String phone, @Field("verification_code") String messageCode, @Field("edit_phone_token") String edit_phone_token);

    /**
     * 新手机验证码
     * @param phone 新手机号
     * @return ..
     */
    @FormUrlEncoded
    @POST("/api/user/phone/new/sms")
    Flowable<RegisterInfo> ChangeNewPhoneSms(@Field("phone") String phone);


    /**
     * 跟心邮箱地址 - 检测邮箱:旧邮箱
     *@return
     */
    @POST("/api/user/email/msgs")
    Flowable<GetPhoneCodeBeanTwo> getEmailOld();

    /**
     * 更换新邮箱接口
     * @param email 要更换的邮箱地址
     * @return 。。。
     */
    @FormUrlEncoded
    @POST("/api/user/email/new/msgs")
    Flowable<GetPhoneCodeBeanTwo> getEmailNew(@Field("email") String email);

    /**
     * 验证手机号
     *
     * @param phone       手机号
     * @param phoneCode   验证码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/verifysms")
    Flowable<VerifySmsInfo> ChangePhone(@Field("phone") String phone, @Field("verification_code") String phoneCode);

    /**
     * 修改邮箱
     *
     * @param oldEmail    旧邮箱
     * @param oldCode     旧邮箱验证码
     * @param newCode     新邮箱验证码
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/user/emails")
    Flowable<BindEmailInfo> changeEmail(@Field("email") String oldEmail, @Field("old_verification_code") String oldCode, @Field("new_verification_code") String newCode);

    /**
     * 注册 - 注册
     *
     * @param phone 手机号
     * @param pwd   密码
     * @param code  验证码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/register/phones")
    Flowable<RegisterInfo> registerPhone(@Field("phone") String phone, @Field("password") String pwd, @Field("verification_code") String code);

    /**
     * 注册 - 注册邮箱
     *
     * @param email 邮箱
     * @param pwd   密码
     * @param code  验证码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/register/emails")
    Flowable<RegisterInfo> registerEmial(@Field("email") String email, @Field("password") String pwd, @Field("verification_code") String code);

    /**
     * 邀请 - 检测邀请码是否正确
     *
     * @param invite_code 邀请码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/invitations")
    Flowable<ResponseInfo2> inviteCode(@Field("invitation_code") String invite_code);

    /**
     * 登录  - 登录
     *
     * @param phone 手机号
     * @param pwd   密码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/logins")
    Flowable<LoginInfo> login(@Field("phone") String phone, @Field("password") String pwd);

    /**
     * 登出 - 登出
     *
     * @return .
     */
    @POST("/api/logouts")
    Flowable<ResponseInfo> logOut();

    /**
     * 邮箱登录 - 登录
     *
     * @param email 邮箱
     * @param pwd   密码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/logins")
    Flowable<LoginInfo> loginEmail(@Field("email") String email, @Field("password") String pwd);

    /**
     * 帮助分类
     *
     * @return .
     */

    @GET("/api/help/categorys")
    Flowable<MakerCenterHomeInfo> makerCenterHomepage();

    /**
     * 是否登录 - 登录
     *
     * @return .
     */
    @GET("/api/islogins")
    Flowable<IsLoginInfo> isLogin();


    /**
     * 店铺 - 店铺信息
     *
     * @return .
     */
    @GET("/api/shop/infos")
    Flowable<ShopInfos> shopInfo();

    /**
     * 轮播图 - position=2
     *
     * @return .
     */
    @GET("/api/banners?device_platform=2&position=2")
    Flowable<BannerInfo> getBanner();

    /**
     * 轮播图 - position=1
     *
     * @return .
     */
    @GET("/api/banners?device_platform=2&position=1")
    Flowable<BannerInfo> getBanner2();

    /**
     * 店铺 - 注册根据ip获取地址
     *
     * @return .
     */
    @GET("/region/{ip}")
    Flowable<CityBean> getCityInfo(@Path("ip") String ip);

    /**
     * 店铺 - 分销商助手
     *
     * @return .
     * type 1 一级 发展合作人   2 二级
     */
    @GET("/api/agency/juniors")
    Flowable<PartnerJuniorsFirstBean> getPartnerJuniorsFirst(@Query("page") int page);

    /**
     * Second-level partners come from the same juniors path as getPartnerJuniorsFirst; adding
     * parent_id asks for the juniors of that parent, and the reply is parsed into
     * PartnerJuniorsSecondBean instead. Both parameters are int, so swapping page and parent_id at
     * a call site still compiles and sends the wrong values.
     */
    @GET("/api/agency/juniors")
    Flowable<PartnerJuniorsSecondBean> getPartnerJuniorsSecond(@Query("page") int page,@Query("parent_id") int parent_id);

    /**
     * 潜在伙伴
     *
     * @return
     */
    @GET("/api/agency/childs")
    Flowable<PartnerPotentialBean> getPartnerPotential(@Query("page") int page);

    /**
     * 伙伴申请
     *
     * @return
     */
    @GET("/api/agency/applys/pending/num")
    Flowable<PartnerNum> getPartner();

    /**
     * 伙伴申请 - 未读数量
     *
     * @return .
     */
    @GET("/api/agency/applys/pending/num")
    Flowable<UnReadNumberInfo> getUnReadnum();

    /**
     * Paged list of partner applications; the pending count comes from getPartner or getUnReadnum,
     * which read the same pending num path into two different beans, and one application is
     * decided by id through refusedCertification.
     */
    @GET("/api/agency/applys")
    Flowable<PartnerCheckBean> getPartnerCheck(@Query("page") int page);


    /**
     * 自营分销零售订单／分销订单
     * 分销需要改type
     *
     * @param page .
     * @return .
     */
    @GET("/api/agency/orders")
    Flowable<MyRetailOrder> getMyRetailOrders(@Query("page") int page);

    /**
     * Overload that adds a status filter to the agency order list; Java selects it by its two int
     * arguments, status first and page second, so getMyRetailOrders(2, 1) asks for status 2 on
     * page 1.
     */
    @GET("/api/agency/orders")
    Flowable<MyRetailOrder> getMyRetailOrders(@Query("status") int status, @Query("page") int page);

    /**
     * Distributor order list filtered by status, page and type. This method,
     * getDistributionReOrder and getRetailReplacementOrder send the same three int queries to the
     * same path and differ only in the bean the reply is parsed into; all three arguments are int,
     * so their order status, page, type must be kept by hand.
     */
    @GET("/api/agency/distributor/orders")
    Flowable<DistributionOrderaBean> getDistributionOrder(@Query("status") int status, @Query("page") int page, @Query("type") int type);

    /**
     * Sends the same request as getDistributionOrder but reads the reply as
     * ReDistributionOrderaBean, the list type that getDistributionReOrderDetail pairs with.
     */
    @GET("/api/agency/distributor/orders")
    Flowable<ReDistributionOrderaBean> getDistributionReOrder(@Query("status") int status, @Query("page") int page, @Query("type") int type);
    /**
     * Detail of one distributor order, the id written into the path; the same path is also read by
     * getRetailReplacementOrder(int) and getDisOrderDetail, each into its own bean.
     */
    @GET("/api/agency/distributor/orders/{id}")
    Flowable<ReDistributionOrderaBeanDetail> getDistributionReOrderDetail(@Path("id") int id);

    /**
     * Sends exactly the request of getDistributionReOrder and parses the same
     * ReDistributionOrderaBean.
     */
    @GET("/api/agency/distributor/orders")
    Flowable<ReDistributionOrderaBean> getRetailReplacementOrder(@Query("status") int status, @Query("page") int page, @Query("type") int type);
    /**
     * One-argument overload of getRetailReplacementOrder: a single int selects this detail call,
     * while three ints select the list above. Request and reply type match
     * getDistributionReOrderDetail.
     */
    @GET("/api/agency/distributor/orders/{id}")
    Flowable<ReDistributionOrderaBeanDetail> getRetailReplacementOrder(@Path("id") int id);


    /**
     * A third reader of the distributor order detail path, parsing the reply as
     * DistributionOrderaDetailBean, the counterpart of the list bean from getDistributionOrder.
     */
    @GET("/api/agency/distributor/orders/{id}")
    Flowable<DistributionOrderaDetailBean> getDisOrderDetail(@Path("id") int id);

    /**
     * 店铺 - .自营订单详情
     *
     * @param orderId .
     * @return .
     */
    @GET("/api/agency/orders/{id}")
    Flowable<RetailOrderDetailBean> getMyRetailOrdersDetal(@Path("id") int orderId);

    /**
     * 店铺 - 零售订单列表
     *
     * @param status .
     * @param page.  .
     * @return .
     */
    @GET("/api/orders")
    Flowable<MyOrders> getMyOrdersDetail(@Query("status") int status, @Query("page") int page);

    /**
     * 店铺 - 零售订单列表
     *
     * @param page.  .
     * @return .
     */
    @GET("/api/orders")
    Flowable<MyOrders> getMyOrders(@Query("page") int page);

    /**
     * 店铺 -确认收货
     *
     * @param id         订单ID
     * @return .
     */
    @POST("/api/order/receipts/{id}")
    Flowable<ResponseInfo> confirmReceiveMyDeliverOrder(@Path("id") int id);

    /**
     * 店铺 - 取消零售订单
     *
     * @param orderId .
     * @return .
     */
    @PUT("/api/order/cancel/{id}")
    Flowable<ResponseInfo> cancelRetailOrder(@Path("id") int orderId);

    /**
     * 店铺 - 删除零售订单
     *
     * @param orderId .
     * @return .
     */
    @DELETE("/api/orders/{id}")
    Flowable<ResponseInfo> deleteRetailOrder(@Path("id") int orderId);


    /**
     * 店铺 - .零售订单详情
     *
     * @param orderId .
     * @return .
     */
    @GET("/api/orders/{id}")
    Flowable<OrderDetailBean> getRetailOrdersDetail(@Path("id") int orderId);

    /**
     * 店铺 - .订单详情
     *
     * @param goodsId .
     * @return .
     */
    @GET("/api/goodses/{id}")
    Flowable<StoreOrderDetailBean> orderDetail(@Path("id") int goodsId);

    /**
     * 店铺 - 取消我发起的发货订单
     *
     * @param orderId .
     * @return .
     */
    @PUT("/api/agency/take/order/cancel/{id}")
    Flowable<ResponseInfo> cancelMyOrder(@Path("id") int orderId);

    /**
     * 店铺 - 删除发货订单
     *
     * @param id .
     * @return .
     */
    @DELETE("/api/agency/take/orders/{id}")
    Flowable<ResponseInfo> deleteMyOrder(@Path("id") int id);

    /**
     * 店铺 - .零售商品列表
     *
     * @return .
     */
    @GET("/api/goodses?page=1")
    Flowable<ShopGoods> shopGoods();

    /**
     * Distributor goods list read the same way shopGoods reads the retail list: the page is fixed
     * at 1 inside the path and there is no page parameter, so only that first page is reachable
     * through this call.
     */
    @GET("/api/agency/goodses?page=1")
    Flowable<ShopGoods> shopGoodsDistribution();

    /**
     * 在线招商 - 最新动态
     *
     * @return .
     */
    @GET("/api/notices")
    Flowable<StoreMsgBean> systemNotice(@Query("page") int page);

    /**
     * 在线招商 - 最新动态详情
     *
     * @return .
     */
    @GET("/api/notices/{id}")
    Flowable<AnnouncementDetailBean> systemNoticeDetail(@Path("id") int id);

    /**
     * 在线招商 - 服务通知
     *
     * @return .
     */
    @GET("/api/messages")
    Flowable<StoreMsgBean> storeMsgResNone(@Query("page") int page);

    /**
     * 店铺 - .销售情况
     *
     * @return .
     */
    @GET("/api/agency/close/accounts")
    Flowable<SaleIndexBean> getSaleIndex();

    /**
     * 用户自己收到的信息
     * 店铺 - .消息
     *
     * @return .
     */
    @GET("/api/agency/messages")
    Flowable<StoreMsgBean> storeMsgRes(@Query("page") int page);

    /**
     * 零售 -
     *
     * @param keyword 关键字
     * @return .
     */
    @GET("/api/helps")
    Flowable<StoreGoodsBean> learingCenter(@Query("cat_id") int catId, @Query("page") int page, @Query("keyword") String keyword);

    /**
     * 零售 - 学习中心二级页面
     *
     * @param id. .
     * @return .
     */
    @GET("/api/helps/{id}")
    Flowable<LearningCenterListDetailBean> learingCenterSecondaryPage(@Path("id") int id);

    /**
     * 二维码 - 下载小店二维码
     *
     * @return .
     */
    @Streaming
    @GET("/images/wechatnews_img/{name}")
    Flowable<ResponseBody> downPic(@Path("name") String name);

    /**
     * 我的 -用户汇总
     *
     * @return .
     * 红包
     */
    @GET("/api/agency/user/summaries")
    Flowable<MyInfoBean> getMyInfo(@Query("order") int orderBy);

    /**
     * 我的 -修改头像
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updataUserHeadUrl(@Field("headimg") String headimg, @Field("type") int type);

    /**
     * 我的 -
     * 推荐人
     *
     * @return .
     */
    @GET("/api/agency/superiors")
    Flowable<SuperiorsInfos> superiorsInfo();


    /**
     * 我的 -
     * 分销商合作人申请以及推荐人获取
     *
     * @return .
     */
    @GET("/api/agency/superiors")
    Flowable<PartnerSuperiorsInfo> getPartnerSuperiors();
    /**
     * 文件上传 - 开始上传
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/upload")
    Flowable<UploadHeadUrlInfo> updataHeadUrl(@Field("file_type") String file_type,
                                              @Field("filename") String filename,
                                              @Field("part_size") int part_size,
                                              @Field("total_size") int total_size,
                                              @Field("upload_setting") String upload_setting,
                                              @Field("upload_type") String upload_type);

    /**
     * 我的 -提交完善资料
     * district_id           行政区id
     * name                  真实姓名
     * idcard                身份证号码(18位)
     * type                  类型， 1：个人（需实名认证），2：公司（不需要）
     * business_license      营业执照图片(type=2时，必填)
     * letter_of_appointment 法人委托书(type=2时，必填)
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/agency/applys")
    Flowable<ResponseInfo> submitCompleteInformation(@Field("type") int type, @Field("country") int country,
                                                     @Field("province_id") int province_id, @Field("province") String province,
                                                     @Field("city_id") int city_id, @Field("city") String city,
                                                     @Field("area") String area, @Field("name") String name, @Field("idcard") String idcard);

    /**
     * Overseas variant of submitCompleteInformation: it posts to the same applys endpoint but
     * sends only type, country, name and idcard, without the province, city and area fields the
     * domestic call carries.
     */
    @FormUrlEncoded
    @POST("/api/agency/applys")
    Flowable<ResponseInfo> submitCompleteInformationForeign(@Field("type") int type, @Field("country") int country, @Field("name") String name, @Field("idcard") String idcard);

    /**
     * 我的 -店铺资料
     *
     * @return .
     */
    @GET("/api/agency/shop/configs")
    Flowable<UserShopInfos> getUserShopInfos();

    /**
     * 我的 -获取用户资料
     *
     * @return .
     */
    @GET("/api/agency/user/summaries")
    Flowable<UserInfos> getUserInfos();

    /**
     * 我的 - 货源
     */

    @GET("/api/agency/goods/stocks")
    Flowable<MyStocksBean> getMyStocks();

    /**
     * Stock detail for one id, written into the path; the no-argument getMyStocks reads the list
     * and the two-int overload below adds paging.
     */
    @GET("/api/agency/goods/stocks/{id}")
    Flowable<MyStocksDetailBean> getMyStocks(@Path("id") int id);

    /**
     * Same path as the one-argument overload plus a page query, so the detail can be fetched page
     * by page.
     */
    @GET("/api/agency/goods/stocks/{id}")
    Flowable<MyStocksDetailBean> getMyStocks(@Path("id") int id, @Query("page") int page);

    //分销

    @GET("/api/agency/goodses")
    Flowable<NormalBookingInfo> getNormalBooking();

    /**
     * Reads one distributor goods entry by id into the same NormalBookingInfo type the no-argument
     * list call fills; only the path segment differs between the two requests.
     */
    @GET("/api/agency/goodses/{id}")
    Flowable<NormalBookingInfo> getNormalBooking(@Path("id") int id);


    /**
     * 我的 - 库存列表
     */
    @GET("/api/agency/goods/stocks")
    Flowable<MyStocksDetailBean> getMyStock(@Query("page") int page);

    /**
     * Shares the stock detail path and reply bean with getMyStocks(int) but sends a type query
     * instead of page. It has the same parameter shape as getMyStocks(int, int), so calling
     * getMyStock rather than getMyStocks decides whether the second number goes out as type or as
     * page.
     */
    @GET("/api/agency/goods/stocks/{id}")
    Flowable<MyStocksDetailBean> getMyStock(@Path("id") int id, @Query("type") int type);


    /**
     * 分销 - 分销规范接口
     */
    @GET("/api/agency/goodses/create")
    Flowable<PriceStandardBean> getPriceStandard();

    /**
     * 个人信息 - 修改姓名
     *
     * @param name 名字
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateName(@Field("username") String name);

    /**
     * 个人信息 - 获取城市信息
     *
     * @return .
     */
    @GET("/api/area")
    Flowable<AreaDataBean> getAreaData();

    /**
     * 个人信息 - 修改性别
     *
     * @param sex 性别
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateSex(@Field("sex") int sex);

    /**
     * 跟心生日
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateBirthDay(@Field("birthday") String birthday);

    /**
     * 更新个人z自我介绍
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateDesc(@Field("desc") String desc);

    /**
     * 个人信息 - 修改店铺描述
     *
     * @param desc 店铺描述
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
    Flowable<ResponseInfo> updateShopDesc(@Field("desc") String desc);

    /**
     * 个人信息 - 修改店铺电话
     *
     * @param phone 店铺电话
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
    Flowable<ResponseInfo> updateShopPhone(@Field("phone") String phone);

    /**
     * 个人中心 - 更换城市
     *
     * @param province      新省
     * @param province_id   .
     * @param city          .
     * @param city_id       .
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
    Flowable<ResponseInfo> updataAddress(@Field("province") String province, @Field("province_id") int province_id, @Field("city") String city,
                                         @Field("city_id") int city_id);

    /**
     * 个人资料 - 绑定邮箱:绑定邮箱
     *
     * @param email    邮箱
     * @param code     验证码
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/emails")
    Flowable<BindEmailInfo> bindEmail(@Field("email") String email, @Field("verification_code") String code);

    /**
     * 个人资料 - 绑定邮箱:旧邮箱
     *
     * @param email 邮箱
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/email/add/msgs")
    Flowable<GetPhoneCodeBean> getBindEmail(@Field("email") String email);


    /**
     * 个人资料 - 提现
     *
     * @param pwd   密码
     * @param money 提现金额
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/capital/withdraws")
    Flowable<ConfirmWithdrawsInfo> confirmWithdraws(@Field("pay_password") String pwd, @Field("amount") long money, @Field("type") int type);

    /**
     * 个人资料 - 绑定手机发送验证码
     *
     * @param phone 手机号
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/phone/add/sms")
    Flowable<GetPhoneCodeBean> getBindPhoneCode(@Field("phone") String phone);

    /**
     * Posts the phone together with the received code to the phones endpoint that the
     * three-argument ChangePhone also uses. The one-argument overload above only requests the code
     * from the add sms path; the number of String arguments picks which request is sent.
     */
    @FormUrlEncoded
    @POST("/api/user/phones")
    Flowable<GetPhoneCodeBean> getBindPhoneCode(@Field("phone") String phone, @Field("verification_code") String code);

    /**
     * 个人资料 - 绑定卡
     *
     * @param bankId   绑定卡id
     * @param isPaypal 是否为paypal
     * @param cardNum  卡号
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/user/banks/{id}")
    Flowable<ResponseInfo> putBankCardInfo(@Path("id") int bankId, @Field("is_paypal") int isPaypal, @Field("card_num") String cardNum);


    /**
     * The name putBankCardInfo is shared by three bank-card calls. A second argument of type int
     * binds the PUT to an existing card id; a second argument of type String binds this POST,
     * which creates a card with is_paypal, bank_code and card_num.
     */
    @FormUrlEncoded
    @POST("/api/user/banks")
    Flowable<ResponseInfo> putBankCardInfo(@Field("is_paypal") int type, @Field("bank_code") String bankCode, @Field("card_num") String cardNum);

    /**
     * 个人资料 - 绑定银行卡接口
     *
     * @param id        卡ID
     * @param paypal    是否为paypal
     * @param name      姓名
     * @param bank_code 银行代码
     * @param province  省
     * @param city      市
     * @param cardNum   卡号
     * @return .
     */

    @FormUrlEncoded
    @PUT("/api/user/banks/{id}")
    Flowable<ResponseInfo> putBankCardInfo(@Path("id") int id, @Field("is_paypal") String paypal, @Field("name") String name, @Field("bank_code") String bank_code,
                                           @Field("province_code") String province, @Field("city_code") String city, @Field("card_num") String cardNum);


    /*提现*/
    @GET("/api/user/capital/withdraws/create")
    Flowable<MyWalletWithdrawsBean> myWalletWithdraws();

    /*钱包管理*/
    @GET("/api/agency/user/earnings")
    Flowable<WalletManageBean> walletManage();

    /**
     * 个人资料 - 获取银行卡
     *
     * @return .
     */
    @GET("/api/user/banks")
    Flowable<BankCardList> getBankCard();

    /**
     * 个人资料 - 获取绑定的银行卡信息
     *
     * @param id 卡ID
     * @return .
     */
    @GET("/api/user/banks/{id}")
    Flowable<BankUserInfo> getBankCardInfo(@Path("id") int id);

    /**
     * 个人中心 - 获取我的团队
     *
     * @return .
     */
    @GET("/api/users")
    Flowable<MyInfos> getMyInfos();

    /**
     * 个人资料 - 银行卡编辑 - 添加新卡 - 银行卡编辑 - 获取银行卡列表
     *
     * @return .
     */

    @GET("/api/banks")
    Flowable<BankList> getBankList();

    /**
     * 个人资料 - 认证
     *
     * @param realName 真实姓名
     * @param email    邮箱
     * @param mobile   手机号
     * @param idNumber 身份证号
     * @param docId    文档ID
     * @param userId   用户ID
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/submit/info")
    Flowable<ResponseInfo4> infoVerify(@Field("customer_name") String realName, @Field("email") String email, @Field("mobile") String mobile, @Field("id_card") String idNumber, @Field("doc_id") String docId,
                                       @Field("user_id") int userId);

    /**
     * 个人资料 - 充值 - 获取充值方式
     *
     * @return .
     */
    @GET("/api/user/recharges/create?device=app")
    Flowable<RechargeStyleBean> rechargeStyle();


    /**
     * Reads the bank card create path into CreateBankCard; a card is created by posting to
     * /api/user/banks through the putBankCardInfo(int, String, String) overload.
     */
    @GET("/api/user/banks/create")
    Flowable<CreateBankCard> bankCard();

    /**
     * Exchange-rate lookup for an amount; amount is a String query, so the caller's own
     * formatting, for example "100.50", reaches the server as written.
     */
    @GET("/api/user/recharge/exchangerates")
    Flowable<PaypalBean> getPaypal(@Query("amount") String amount);

    /**
     * Unpaged read of the messages path that storeMsgResNone reads page by page, parsed into
     * MessageListBean instead of StoreMsgBean.
     */
    @GET("/api/messages")
    Flowable<MessageListBean> getMessage();

    /*忘记密码 - 发送短信*/
    @FormUrlEncoded
    @POST("/api/user/forget/password/sms")
    Flowable<ForgetPwsBean> forGetPws(@Field("phone") String phone);

    /*修改密码*/
    @FormUrlEncoded
    @POST("/api/user/forget/passwords")
    Flowable<ChangePwdBean> forGetChangePws(@Field("step") int step, @Field("phone") String phone, @Field("verification_code") String code);

    /**
     * Same endpoint as forGetChangePws. The step value tells the server which stage of the reset
     * this is.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords")
    Flowable<RegisterInfo2> getEditPwdToken(@Field("step") int step, @Field("password") String password, @Field("edit_password_token") String edit_password_token);

    /**
     * 零售店铺 -  二级页面
     *
     * @param id .
     * @return .
     */
    @GET("/api/agency/article/materials/{id}")
    Flowable<DetailsPageBean> detailsPage(@Path("id") int id);

    /**
     * 零售店铺 -  推广 - 加入购物车
     *
     * @param numCar  购买数量
     * @param goodsId 商品id
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/goods/carts")
    Flowable<ResponseInfo> addShoppingCar(@Field("num") int numCar, @Field("sku_id") int goodsId);

    /**
     * 零售店铺 -  购物车
     *
     * @return .
     */
    @GET("/api/goods/carts")
    Flowable<ShoppingCarBean> shoppingCar();

    /**
     * 零售购物车  - 修改购买数量
     *
     * @param numCar  购买数量
     * @param goodsId 商品id
     * @return .
     */
    @FormUrlEncoded
    @PUT("/api/goods/carts/{id}")
    Flowable<ResponseInfo> shoppingCar(@Path("id") int goodsId, @Field("num") String numCar);


    /**
     * Removes cart entries in one PUT whose body is the DeleteShoppingCarInfo object, serialized
     * by the converter the Retrofit instance was built with, so the server receives its fields in
     * that serialized form rather than as form fields.
     */
    @PUT("/api/cart/batches")
    Flowable<ResponseInfo> deleteShoppingCar(@Body DeleteShoppingCarInfo shoppingCarInfo);

    /**
     * 零售店铺 -  确认订单
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/order/confirms")
    Flowable<ConfirmOrder> confirmsOrder(@Field("num") int numCar, @Field("sku_id") int goodsId);

    @FormUrlEncoded
    @POST("/api/order/confirms")
    Flowable<ConfirmOrder> confirmsOrder(@Field("address_id") String addressId, @Field("num") int buyNum, @Field("sku_id") int goodsId);

    @POST("/api/order/confirms")
    Flowable<ConfirmOrder> confirmsOrder(@Body CartInfo cartInfo);

    /**
     * 零售店铺 -  提交订单
     *
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/orders")
    Flowable<PayInfo> comfirmRetailOrders(@Field("address_id") String addressId, @Field("num") int num, @Field("sku_id") int sku_id);
    /**
     * Same order submission with an extra desc field; a null desc is dropped by Retrofit, so
     * comfirmRetailOrders(a, n, s, null) sends the same form as the three-argument overload.
     */
    @FormUrlEncoded
    @POST("/api/orders")
    Flowable<PayInfo> comfirmRetailOrders(@Field("address_id") String addressId, @Field("num") int num, @Field("sku_id") int sku_id,@Field("desc") String desc);

    /**
     * Submits an order built from the cart as a serialized ShoppingCarOrderBean; it posts to the
     * same /api/orders path as the form overloads and returns the same PayInfo.
     */
    @POST("/api/orders")
    Flowable<PayInfo> comfirmShoppingCarOrders(@Body ShoppingCarOrderBean shoppingCarOrderBean);

    /**
     * 获取易宝的数据
     *
     * @return .
     */
    @GET("/api/user/recharge/pos/details/{id}")
    Flowable<YibaoPayBean> getYibao(@Path("id") String orderId);

    /**
     * 获取易宝的数据
     *
     * @return .
     */
    @GET("/api/user/recharge/pos/status/{id}")
    Flowable<YibaoPostBean> getYibaooOrderPay(@Path("id") String orderId);


    /**
     * 易宝支付
     *
     * @param type   overdraft 储蓄卡 credit 信用卡
     * @param device app 微信 alipay支付宝
     * @param amount .
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
    Flowable<PayInfo> yibaoPos(@Field("type") String type, @Field("device") String device, @Field("amount") long amount);

    /**
     * Recharge request. It binds on (String, String, long) and posts to the same endpoint as
     * yibaoPos, but maps the reply to RechargeBean.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
    Flowable<RechargeBean> recharge(@Field("type") String type, @Field("device") String device, @Field("amount") long amount);

    /**
     * The recharge overloads differ only by the fourth argument: an int sends newapp, a String
     * sends currency, and with three arguments neither field is sent.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
    Flowable<RechargeBean> recharge(@Field("type") String type, @Field("device") String device, @Field("amount") long amount, @Field("newapp") int newapp);

    /**
     * Currency variant; a null currency is omitted, making the form identical to the
     * three-argument recharge. A literal null as fourth argument resolves to this overload, since
     * an int parameter cannot take null.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
    Flowable<RechargeBean> recharge(@Field("type") String type, @Field("device") String device, @Field("amount") long amount, @Field("currency") String currency);


    /**
     * 检测支付结果
     *
     * @param paypalId .
     * @return .
     */
    @FormUrlEncoded
    @POST("/api/select/result")
    Flowable<ResponseInfo5> checkResult(@Field("transaction_id") String paypalId);


    /**
     * Posts a pay password and a comb_id to the order combs endpoint and returns PayInfo; the
     * overload below only adds desc.
     */
    @FormUrlEncoded
    @POST("/api/agency/post/order/combs")
    Flowable<PayInfo> confirmPromotionKit(@Field("pay_password") String pay_password, @Field("comb_id") int comb_id);

    /**
     * Same as the two-argument confirmPromotionKit plus desc; with a null desc Retrofit leaves the
     * field out, so both overloads then send the same form.
     */
    @FormUrlEncoded
    @POST("/api/agency/post/order/combs")
    Flowable<PayInfo> confirmPromotionKit(@Field("pay_password") String pay_password, @Field("comb_id") int comb_id, @Field("desc") String desc);

    /**
     * Picture material list. The path already carries a fixed url query value in percent-encoded
     * form; Retrofit appends page after it, so each request carries both and the url value cannot
     * be changed per call.
     */
    @GET("/api/agency/generalize/images?url=http%3A%2F%2Fwap.shop.example%2Fgoodsdetail%2F")
    Flowable<PictureMaterialBean> getPictureMaterial(@Query("page") int page);

    /**
     * Promotion picture for one id; as in getPictureMaterial, a fixed percent-encoded url query
     * sits in the path, and the id fills the placeholder in front of it.
     */
    @GET("/api/agency/generalize/images/{id}?url=http%3A%2F%2Fassets.shop.example%2Fimages%2Fheadpic%2Fadmin%2F")
    Flowable<PicturePopularizeBean> getPicturePromotion(@Path("id") int id);

    /**
     * Score records read from the integral path with segment 1; getSecondScore differs only by
     * segment 2, and both are paged by the page query.
     */
    @GET("/api/agency/integral/1")
    Flowable<FirstScoreBean> getFirstScore(@Query("page") int page);

    /**
     * Segment 2 instead of 1, with the same paging and the same FirstScoreBean reply type.
     */
    @GET("/api/agency/integral/2")
    Flowable<FirstScoreBean> getSecondScore(@Query("page") int page);


    /**
     * Bonus statistics with no parameters, parsed into DividendBean; the record list comes
     * separately through profitRecord.
     */
    @GET("/api/agency/bonus/statistics")
    Flowable<DividendBean> participationInProfit();

    @GET("/api/agency/bonuses?type=1&page=1")
    Flowable<MonthDividendBean> profitRecord(@Query("type") int type, @Query("page") int page);

    /**
     * 零售店铺 - 二级页面 - 推广商品 - 有库存
     *
     * @return .
     */

    @GET("/api/agency/take/stocks")
    Flowable<ConfirmDeliverGoodsBean> confirmDeliverGoods(@Query("stock_ids") String stock_ids);

    /**
     * 零售店铺 - 二级页面 - 推广商品 - 无库存
     *
     * @return .
     */
    @GET("/api/agency/confirm/order/combs/{id}")
    Flowable<ConfirmBookingPromotionBean> ConfirmBookingPromotion(@Path("id") int id);


    /**
     * Meeting room bookings, paged and filtered by status; here page comes before status, the
     * reverse of the order lists, and both are int, so a swap still compiles.
     */
    @GET("/api/agency/meetingroom/order/list")
    Flowable<GetBookingMeetingroomListInfo> getBookingMeetingroomList(@Query("page") int page, @Query("status") int status);

    /**
     * Books room_id; details_id travels as one String form field, and the reply is read as
     * BookingMeetingroomInfo, while payment goes through payMeetingroomOrder with an order_id.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/order/buy")
    Flowable<BookingMeetingroomInfo> bookingMeetingroom(@Field("room_id") int room_id, @Field("details_id") String details_id);

    /*会议室订单支付*/
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/order/pays")
    Flowable<RechargeBean> payMeetingroomOrder(@Field("meeting_room") String meeting_room, @Field("order_id") int order_id,
                                               @Field("type") String type, @Field("device") String device, @Field("newapp") int newapp);

    /**
     * Day arrangement of one room: the room id goes into the path and date as a form field of a
     * POST, although the call only reads data. The date string is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/details/{id}")
    Flowable<GetMeetingroomArrangeInfo> getMeetingroomArrange(@Path("id") int id, @Field("date") String date);

    /**
     * Same request shape as getMeetingroomArrange, sent to the month path and parsed into
     * GetMeetingroomArrangeMonthInfo.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/month/{id}")
    Flowable<GetMeetingroomArrangeMonthInfo> getMeetingroomArrangeMonth(@Path("id") int id, @Field("date") String date);

    /**
     * Room detail; unlike the two arrangement calls it is a GET that carries date as a query, and
     * a null date is left out of the query string.
     */
    @GET("/api/agency/meetingroom/{id}")
    Flowable<GetMeetingroomDetailInfo> getMeetingroomDetail(@Path("id") int id, @Query("date") String date);


    /**
     * Full meeting room list with no paging or filter parameters.
     */
    @GET("/api/agency/meetingroom")
    Flowable<GetMeetingroomListInfo> getMeetingroomList();


    /**
     * Balance log, paged, sending no type query.
     */
    @GET("/api/agency/logs/balances")
    Flowable<TradingRecordbean> tradingRecord(@Query("page") int page);


    /**
     * Same balance log with a type filter; type comes first and page second, both int.
     */
    @GET("/api/agency/logs/balances")
    Flowable<TradingRecordbean> tradingRecord(@Query("type") int type, @Query("page") int page);

    /**
     * 零售店铺 - 推广金 - 二级页面 - 推广商品 - 有库存
     *
     * @return .
     */
    @GET("/api/agency/goodses")
    Flowable<PromotionSuitDetailBean> getPromotionSuitDetail(@Query("page") int page, @Query("is_comb") int is_comb, @Query("goods_ids") String combs);

    /**
     * 零售店铺 - 推广金 - 首页 - 推广套餐
     *
     * @return .
     */
    @GET("/api/agency/goods/combs?is_all=0")
    Flowable<PromotionKitBean> getPromotionKit();

    /**
     * Earnings log, paged, parsed into ProfitDetailBean.
     */
    @GET("/api/agency/logs/earnings")
    Flowable<ProfitDetailBean> profitDetail(@Query("page") int page);


    /**
     * Reads pay password state; the two bodyless POSTs below request a verification code by email
     * or SMS, and commitUpdataPayPwdPhone sends such a code with the new password.
     */
    @GET("/api/user/paypasswords")
    Flowable<PayPasswordsBean> getPayPasswords();

    /**
     * Has no form fields, so Retrofit sends this POST with an empty body; the reply is
     * ResponseInfo3.
     */
    @POST("/api/user/paypassword/emails")
    Flowable<ResponseInfo3> updataPayPwdEmail();

    /**
     * SMS counterpart of updataPayPwdEmail, also with an empty body, its reply parsed as
     * GetPhoneCodeBean.
     */
    @POST("/api/user/paypassword/sms")
    Flowable<GetPhoneCodeBean> updataPayPwdPhone();


    /**
     * Sends verification_code, a String type and the new pay_password as form fields of a PUT to
     * the paypasswords path that getPayPasswords reads.
     */
    @FormUrlEncoded
    @PUT("/api/user/paypasswords")
    Flowable<ResponseInfo3> commitUpdataPayPwdPhone(@Field("verification_code") String phoneCode, @Field("type") String type, @Field("pay_password") String pwd);

    //SDK上传
    @FormUrlEncoded
    @POST("/api/upload")
    Flowable<UploadHeadUrlInfo> startUploadFile(
            @Field("file_type") String file_type,
            @Field("filename") String filename,
            @Field("part_size") String part_size,
            @Field("total_size") String total_size,
            @Field("upload_setting") String upload_setting,
            @Field("upload_type") String upload_type);

    @PUT
    Flowable<CloudCompleteBean> completeUploadFile(@Url String url);

    /**
     * Sends one chunk as a multipart POST: upload_id, part_now and file are named parts built from
     * RequestBody values, while fileList is a MultipartBody.Part, which Retrofit requires to have
     * no name in its annotation because the part carries its own headers. startUploadFile and
     * updataHeadUrl post the same six fields to /api/upload and differ only in typing part_size
     * and total_size as String or int.
     */
    @Multipart
    @POST("/api/files")
    Flowable<ResponseInfo2> uploadFile(@Part("upload_id") RequestBody upload_id,
                                       @Part("part_now") RequestBody part_now,
                                       @Part("file") RequestBody file,
                                       @Part MultipartBody.Part fileList);

    /**
     * Uploaded material list; although it only reads, it is a form POST, and the overloads below
     * add cat_id, keyword or both.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("page") int page);


    /**
     * cat_id then page, both int: getUploaMaterialList(3, 1) means category 3, page 1, whereas the
     * one-int overload treats its only number as page.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("cat_id") int cat_id, @Field("page") int page);

    /**
     * page then keyword; a null keyword is omitted from the form, which turns this into the
     * one-argument request.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("page") int page, @Field("keyword") String keyword);

    /**
     * Category, keyword and page together; the int, String, int order of the arguments is what
     * selects this overload.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("cat_id") int cat_id, @Field("keyword") String keyword, @Field("page") int page);

    /**
     * Material categories read from a path separate from friendsPromoteTop; both fill the same
     * FriendCircleMaterialTopBean type.
     */
    @GET("/api/friend/news/categorys/no/gsdt")
    Flowable<FriendCircleMaterialTopBean> getUploaMaterialTitleList();

    /**
     * Reads the full material category list into FriendCircleMaterialTopBean, the type
     * getUploaMaterialTitleList fills from its own path.
     */
    @GET("/api/friend/news/categorys")
    Flowable<FriendCircleMaterialTopBean> friendsPromoteTop();

    /**
     * Materials of one category, paged and searched by keyword; a null keyword is dropped from the
     * query string rather than sent empty.
     */
    @GET("/api/friend/newses")
    Flowable<FriendCircleMaterBean> friendsPromoteOther(@Query("cat_id") int cat_id, @Query("page") int page, @Query("keyword") String keyword);

    /**
     * Same path and reply type as friendsPromoteOther without cat_id, so no category query is
     * sent.
     */
    @GET("/api/friend/newses")
    Flowable<FriendCircleMaterBean> friendsPromoteAll(@Query("page") int page, @Query("keyword") String keyword);

    //上传朋友圈素材
    @POST("/api/friend/newses")
    Flowable<ResponseInfo> putUploadMaterial(@Body UploadBeans uploadBeans);

    /*查看素材详情*/
    @GET("/api/friend/newses/{id}")
    Flowable<GetMaterialDetailBean> getUploaMaterialDetail(@Path("id") int id);

    /*修改素材信息*/
    @PUT("/api/friend/newses/{id}")
    Flowable<ResponseInfo> editUploadMaterial(@Body UploadBeans uploadBeans, @Path("id") int id);

    /*线下素材下载*/
    @PUT("/api/agency/materialses/{id}")
    Flowable<DownofferlineMaterBean> downOfflineMaters(@Path("id") int id);

    /*获取文章宣传分类*/
    @GET("/api/agency/article/materials")
    Flowable<ArticlePromoteBean> articlePromote(@Query("cat_id") String cat_id, @Query("page") int page);

    /**
     * 微信登陆
     *
     * @param type  类型
     * @param code  授权后的code
     * @param state state
     * @return .
     */
    @GET("/api/wechat/auth")
    Flowable<WeiXinLoginBean> weixinLogin(@Query("type") String type, @Query("code") String code, @Query("state") String state);

    /*伙伴申请 - 审核*/
    @FormUrlEncoded
    @PUT("/api/agency/applys/{id}")
    Flowable<ResponseInfo> refusedCertification(@Path("id") int id, @Field("is_passed") int is_passed);

    /**
     * Posts the id of a forwarded material to the news statistics endpoint, which counts the
     * forward.
     */
    @FormUrlEncoded
    @POST("/api/friend/news/statistics")
    Flowable<ResponseInfo> countForward(@Field("id") int id);

    /**
     * Reads one offline material with a GET; downOfflineMaters sends a PUT to this same path and
     * parses the reply as DownofferlineMaterBean.
     */
    @GET("/api/agency/materialses/{id}")
    Flowable<DownloadMaterialBean> showDownOfflineMaterial(@Path("id") int id);

    /**
     * Offline material list, paged.
     */
    @GET("/api/agency/materialses")
    Flowable<OfflineMaterialBean> offlineMaterial(@Query("page") int page);

    /**
     * Reads the user's address list into LocationManage.
     */
    @GET("/api/user/address")
    Flowable<LocationManage> locationManage();

    /**
     * Adds an address without a district field; the country field is filled from the parameter
     * named type. The overload below inserts district before address, and the argument count tells
     * the two apart.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
    Flowable<ResponseInfo> addLocation(@Field("consignee") String name, @Field("phone") long phone, @Field("country") int type, @Field("province_id") int provinceId, @Field("province") String province,
                                       @Field("city_id") int ciryID,
                                       @Field("city") String city, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Ten-argument form with district; a null district is left out of the form, making the request
     * equal to the nine-argument one.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
    Flowable<ResponseInfo> addLocation(@Field("consignee") String name, @Field("phone") long phone, @Field("country") int type, @Field("province_id") int provinceId, @Field("province") String province,
                                       @Field("city_id") int ciryID,
                                       @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Overseas address: only consignee, phone, country, address and is_default are sent, with no
     * province or city fields.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
    Flowable<ResponseInfo> addForeignLocation(@Field("consignee") String name, @Field("phone") long phone, @Field("country") int type,
                                              @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Deletes one address; the id goes into the path.
     */
    @DELETE("/api/user/address/{id}")
    Flowable<ResponseInfo> deleteLocation(@Path("id") int id);

    /**
     * Changes only is_default through the same PUT path updateLocation uses for a full edit;
     * is_default is a String here but an int in the other address calls.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
    Flowable<ResponseInfo> setDefaultAdress(@Path("id") int id, @Field("is_default") String is_default);

    /**
     * Loads one address for editing, parsed into GetEditAddressBean.
     */
    @GET("/api/user/address/{id}")
    Flowable<GetEditAddressBean> editAddress(@Path("id") int id);

    /**
     * Full address update with district. The parameter order differs from addLocation: after phone
     * come three ints in the order province_id, city_id, country, so argument lists copied from
     * addLocation do not line up.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
    Flowable<ResponseInfo> updateLocation(@Path("id") int id, @Field("consignee") String name, @Field("phone") long phone, @Field("province_id") int province_id, @Field("city_id") int city_id,
                                          @Field("country") int type,
                                          @Field("province") String province, @Field("city") String city,
                                          @Field("district") String district, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Same update without district; having three Strings after the ints (province, city, address)
     * instead of four is what separates it from the overload above.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
    Flowable<ResponseInfo> updateLocation(@Path("id") int id, @Field("consignee") String name, @Field("phone") long phone, @Field("province_id") int province_id, @Field("city_id") int city_id,
                                          @Field("country") int type,
                                          @Field("province") String province, @Field("city") String city, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Overseas address update: the id in the path plus the same five fields addForeignLocation
     * sends.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
    Flowable<ResponseInfo> updateForeignLocation(@Path("id") int id, @Field("consignee") String name, @Field("phone") long phone, @Field("country") int type, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Creates a delivery order by posting a StartGoodsExpressBean as the body to the take/orders
     * path; cancelMyOrder and deleteMyOrder address entries on that path by id.
     */
    @POST("/api/agency/take/orders")
    Flowable<StartExpressBean> startExpress(@Body StartGoodsExpressBean startGoodsExpressBean);

    /**
     * Sends auto_withdraw to the shop config endpoint; updateShopDesc, updateShopPhone,
     * updataAddress and allowLossTrading PUT to the same path, each with only its own fields.
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
    Flowable<ResponseInfo> automaticWithdrawalAllowed(@Field("auto_withdraw") int isAllow);

    /**
     * Sends profit_rate, an int, to the same shop config endpoint.
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
    Flowable<ResponseInfo> allowLossTrading(@Field("profit_rate") int profit_rate);

    /**
     * Replenishment orders, paged.
     */
    @GET("/api/agency/replenish/orders")
    Flowable<MyBookingbean> getMyBooking(@Query("page") int page);

    /**
     * One replenishment order; the path placeholder is named order_id and is filled from the id
     * argument.
     */
    @GET("/api/agency/replenish/orders/{order_id}")
    Flowable<MyBookingDetailBean> getMyBookingDetail(@Path("order_id") int id);

    /**
     * Posts a replenishment order as a serialized ConfirmBookingGoodsSubmitBean and returns
     * PayInfo, like the other order submissions.
     */
    @POST("/api/agency/replenish/orders")
    Flowable<PayInfo> BookingNormalSubmitOrder(@Body ConfirmBookingGoodsSubmitBean confirmBookingGoodsSubmitBean);


    /**
     * Reads distributor goods for the booking confirmation into ConfirmBookingNormalBean;
     * goods_ids travels as one String query value.
     */
    @GET("/api/agency/goodses")
    Flowable<ConfirmBookingNormalBean> ConfirmBookingNormal(@Query("goods_ids") String goods_id);

    /**
     * Posts a DeliverGoodsExpressBean to the take/stocks path; confirmDeliverGoods reads that same
     * path with a GET and a stock_ids query.
     */
    @POST("/api/agency/take/stocks")
    Flowable<ExpressBean> getExpress(@Body DeliverGoodsExpressBean deliverGoodsExpressBean);

    /**
     * Delivery order list, paged, with no status filter.
     */
    @GET("/api/agency/take/orders")
    Flowable<MyDeliverGoodsBean> myDeliverGoods(@Query("page") int page);


    /**
     * Delivery order list with status first and page second, both int.
     */
    @GET("/api/agency/take/orders")
    Flowable<MyDeliverGoodsBean> myDeliverGoods(@Query("status") int status, @Query("page") int page);

    /**
     * One delivery order, parsed into MyDeliverOrderDetailBean.
     */
    @GET("/api/agency/take/orders/{id}")
    Flowable<MyDeliverOrderDetailBean> orderDetailDeliver(@Path("id") int id);

    /**
     * Goods detail from the distributor goods path into StoreOrderDetailBean, the type orderDetail
     * fills from the retail goods path.
     */
    @GET("/api/agency/goodses/{id}")
    Flowable<StoreOrderDetailBean> orderDetailDistribution(@Path("id") int id);

    /**
     * Requests the same delivery order path as orderDetailDeliver and parses the reply as
     * CheckLogisticsBean instead.
     */
    @GET("/api/agency/take/orders/{order_id}")
    Flowable<CheckLogisticsBean> checkLogistics(@Path("order_id") int id);

    /**
     * Fills the same CheckLogisticsBean from the agency order path that getMyRetailOrdersDetal
     * reads.
     */
    @GET("/api/agency/orders/{order_id}")
    Flowable<CheckLogisticsBean> checkLogistics2(@Path("order_id") int id);

    /**
     * 合同列表
     */
    @GET("/api/contract/list")
    Flowable<GetContractListInfo> getContractlist(@Query("page") int page);

    /**
     * 合同详情
     */
    @FormUrlEncoded
    @POST("/api/contract/detail")
    Flowable<GetContractDetailInfo> getContractDetail(@Field("id") String id);

    /**
     * 合同列表
     */
    @GET("/api/user/contract")
    Flowable<GetHasSignContractListInfo> getHasSignContractlist(@Query("user_id") int user_id, @Query("page") int page);

    /**
     * 填写邀请码获取信息
     */
    @GET("/api/apply/status")
    Flowable<InviteStatuesInfo> inviteStatus();

    /**
     * 合同发送邮件
     */
    @FormUrlEncoded
    @POST("/api/send/email/contract")
    Flowable<ResponseInfo> sendEmail(@Field("id") int id, @Field("user_id") int user_id);


    /**
     * 团队 - 库存
     */
    @GET("/api/agency/juniors/stock")
    Flowable<InventoryDetailBean> getInventoryDetail(@Query("user_id") int user_id);

    /**
     * Material goods list with no paging parameter.
     */
    @GET("/api/agency/material/goodses")
    Flowable<MaterialGoodsBean> materialGoods();

    /**
     * Posts the chosen material goods as a serialized MaterialGoodsDeliveryBean to the confirm
     * path and returns MaterialGoodsConfirmBean.
     */
    @POST("/api/agency/material/order/confirms")
    Flowable<MaterialGoodsConfirmBean> materialGoodsDelivery(@Body MaterialGoodsDeliveryBean materialGoodsDeliveryBean);

    /**
     * This overload takes a MaterialCommitOrderBean and POSTs it to create a material order,
     * returning PayInfo; the int overload of the same name GETs one order's detail instead.
     */
    @POST("/api/agency/material/orders")
    Flowable<PayInfo> materialOrdersDetail(@Body MaterialCommitOrderBean materialCommitOrderBean);

    /**
     * Material order list, paged.
     */
    @GET("/api/agency/material/orders")
    Flowable<MaterialOrdersBean> materialOrders(@Query("page") int page);

    /**
     * Material order list with status first and page second, both int.
     */
    @GET("/api/agency/material/orders")
    Flowable<MaterialOrdersBean> materialOrders(@Query("status") int status, @Query("page") int page);

    /**
     * One material order by id, parsed into MaterialOrdersDetailBean.
     */
    @GET("/api/agency/material/orders/{id}")
    Flowable<MaterialOrdersDetailBean> materialOrdersDetail(@Path("id") int id);

    /**
     * Posts to the receipts path of one material order; there are no form fields, so the request
     * body is empty.
     */
    @POST("/api/agency/material/orders/receipts/{order_id}")
    Flowable<ResponseInfo> materialOrdersReceive(@Path("order_id") int id);
}
