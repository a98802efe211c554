/*
 * Declares the Retrofit service interface the app uses to reach its backend. Each method maps to
 * one HTTP endpoint. Retrofit builds the request from the annotations: it form-encodes @Field
 * arguments or sends multipart parts, and returns an RxJava Observable for the reply. Most replies
 * are wrapped in NObject for a single payload or NObjectList for a list, and a few decode straight
 * into a bean. Session-bound calls pass a log_verify_code field. Relative paths resolve against
 * the Retrofit base URL, while paths starting with "/citizens/Api/Party/" replace the base URL's
 * path and resolve from its host root.
 */
package com.bravitix.foshanparty.net;

import com.bravitix.foshanparty.module.ActivityBean;
import com.bravitix.foshanparty.module.ActivityOrderDital;
import com.bravitix.foshanparty.module.AddShareBean;
import com.bravitix.foshanparty.module.AddUserBean;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.AddressSelectLevenBean;
import com.bravitix.foshanparty.module.AppInfo;
import com.bravitix.foshanparty.module.CancelReason;
import com.bravitix.foshanparty.module.CategoryBean;
import com.bravitix.foshanparty.module.CategoryInformationBean;
import com.bravitix.foshanparty.module.CollectionBean;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.module.DisputeResBean;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.EvaluateResBean;
import com.bravitix.foshanparty.module.FavoriteBean;
import com.bravitix.foshanparty.module.FigureBean;
import com.bravitix.foshanparty.module.GoodsBean;
import com.bravitix.foshanparty.module.GuideBean;
import com.bravitix.foshanparty.module.HelpDetail;
import com.bravitix.foshanparty.module.HelpItem;
import com.bravitix.foshanparty.module.HouseListBean;
import com.bravitix.foshanparty.module.IMIUserInfo;
import com.bravitix.foshanparty.module.IdentBean;
import com.bravitix.foshanparty.module.ItemDetail;
import com.bravitix.foshanparty.module.JoinReleaseBean;
import com.bravitix.foshanparty.module.MessageFragmentListBean;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.MyReleaseBean;
import com.bravitix.foshanparty.module.MySeekHelpItem;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.NewsBanner;
import com.bravitix.foshanparty.module.NewsBean;
import com.bravitix.foshanparty.module.NewsCategory;
import com.bravitix.foshanparty.module.OrderListBean;
import com.bravitix.foshanparty.module.OrderListBeanTo;
import com.bravitix.foshanparty.module.PartyBanner;
import com.bravitix.foshanparty.module.PartyDetailBean;
import com.bravitix.foshanparty.module.PartyMember;
import com.bravitix.foshanparty.module.PartyMemberItem;
import com.bravitix.foshanparty.module.PartyMemberShareBean;
import com.bravitix.foshanparty.module.PendingBean;
import com.bravitix.foshanparty.module.PopUpShareListBean;
import com.bravitix.foshanparty.module.QueryBookBean;
import com.bravitix.foshanparty.module.ReleaseOrderListBean;
import com.bravitix.foshanparty.module.RequestDetail;
import com.bravitix.foshanparty.module.RequestItem;
import com.bravitix.foshanparty.module.SearchBean;
import com.bravitix.foshanparty.module.ShareCatBean;
import com.bravitix.foshanparty.module.ShareRoom;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.module.ThankyouNote;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.module.TopicBean;
import com.bravitix.foshanparty.module.TopicID;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.module.UserImageUrlBean;
import com.bravitix.foshanparty.module.VoteBean;
import com.bravitix.foshanparty.module.orderStateDataBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description： NET WORK API CLIENT
 */

public interface APIClient {

    @FormUrlEncoded
    @POST("Usernew/register")
    Observable<NObject<UserBean>> registUser(@Field("mobile") String phone,@Field("password") String password,@Field("mobilecode") String mobileCode);

    /**
     * Posts only the mobile number, and the payload decodes as a plain String.
     */
    @FormUrlEncoded
    @POST("Usernew/checkmobile")
    Observable<NObject<String>> checkmobile(@Field("mobile") String phone);

    /**
     * The Java parameter oldpassword goes out under the field name "password", beside
     * "new_password". The server sees only the annotation strings, so renaming parameters is
     * harmless, but editing those strings changes the request.
     */
    @FormUrlEncoded
    @POST("Usernew/changePassword")
    Observable<NObject<String>> changePassword(@Field("password") String oldpassword,
                                               @Field("new_password") String new_password,
                                               @Field("log_verify_code") String log_verify_code);

    /**
     * Returns a raw NObject, so the payload is untyped. All four values are posted as given, and
     * any null one is dropped from the form.
     */
    @FormUrlEncoded
    @POST("Usernew/putOpinion")
    Observable<NObject> sendfFeedbackMessage(@Field("log_verify_code") String log_verify_code,
                                             @Field("opinion") String opinion,
                                             @Field("username") String username,
                                             @Field("phone") String phone);

    /**
     * Posts to checkVerifyCode with camel-case fields contactMobile and mobileCode, unlike the
     * lowercase mobilecode that register and resetPassword send.
     */
    @FormUrlEncoded
    @POST("Usernew/checkVerifyCode")
    Observable<NObject<Object>> sendValidateMessage(@Field("contactMobile") String mobile,
                                           @Field("mobileCode") String mobileCode);

    /**
     * Builds exactly the same request as getVerifyCode (same path, same two fields, raw NObject
     * result), so either method can be used.
     */
    @FormUrlEncoded
    @POST("Usernew/sendVerifyCode")
    Observable<NObject> getValidateMessage(@Field("mobile") String mobile,
                                           @Field("type") String type);

    /**
     * Same endpoint and fields as getValidateMessage, and the type string is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("Usernew/sendVerifyCode")
    Observable<NObject> getVerifyCode(@Field("mobile") String mobile,
                                      @Field("type") String type);

    /**
     * Sends no log_verify_code field, only mobile, the code and the new password. Note the
     * lowercase names mobilecode and newpassword.
     */
    @FormUrlEncoded
    @POST("Usernew/resetPassword")
    Observable<NObject> forgetPassword(@Field("mobile") String mobile,
                                       @Field("mobilecode") String mobilecode,
                                       @Field("newpassword") String newpassword);
    @Multipart
    @POST("Usernew/uploadVideo")
    Observable<NObject<String>> uploadVideo(@Part("video") RequestBody video,@Part MultipartBody.Part file);

    /**
     * The file is sent as the text form field "File", not as a multipart part, so the caller must
     * turn its content into a String first. fileType is a primitive int, so "Ftype" is always
     * sent, as decimal text.
     */
    @FormUrlEncoded
    @POST("Usernew/uploadFile")
    Observable<NObject<String>> uploadImg(@Field("Type") String Type,
                                                 @Field("GuId") String GuId,
                                                 @Field("File") String File,@Field("Ftype") int fileType);

    /**
     * versionCode is an int, so it is always posted, as its decimal string, for example 42 becomes
     * "42".
     */
    @FormUrlEncoded
    @POST("Others/getApp")
    Observable<NObject<AppInfo>> getAppInfo(@Field("versionCode") int versionCode);

    @POST("Pages/getFigure")
    Observable<NObject<FigureBean>> getFigure();

    /**
     * Like getFigure, a bodiless POST whose reply decodes into GuideBean.
     */
    @POST("Pages/getGuide")
    Observable<NObject<GuideBean>> getGuide();

    /**
     * A GET with no query. getShareList calls the same endpoint, and the only difference is which
     * bean the converter fills: ShareCatBean.DataBean here, GoodsBean.DataBean there.
     */
    @GET("Dictionary/getShareCat")
    Observable<NObjectList<ShareCatBean.DataBean>> getShareCat();

    /**
     * Same request as getShareCat, decoded into GoodsBean.DataBean items instead.
     */
    @GET("Dictionary/getShareCat")
    Observable<NObjectList<GoodsBean.DataBean>> getShareList();

    /**
     * Pairs with getShareSkillList: one skill-list endpoint, decoded here into
     * ShareCatBean.DataBean.
     */
    @GET("Dictionary/getShareSkillList")
    Observable<NObjectList<ShareCatBean.DataBean>> getShareSkillListCat();

    /**
     * Same request as getShareSkillListCat, decoded into GoodsBean.DataBean items.
     */
    @GET("Dictionary/getShareSkillList")
    Observable<NObjectList<GoodsBean.DataBean>> getShareSkillList();

    /**
     * Bodiless POST, and its list items decode into TopicBean.
     */
    @POST("Dictionary/getShareTopic")
    Observable<NObjectList<TopicBean>> getShareTopic();

    /**
     * Paging values are Strings here and are posted exactly as given. A null keywords is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("Dictionary/searchList")
    Observable<NObjectList<SearchBean>> searchList(@Field("keywords") String keywords, @Field("pageSize") String pageSize,
                                                   @Field("pageNo") String pageNo);

    /**
     * A GET, so log_verify_code travels in the URL query string rather than a body, and a null
     * value drops the parameter. The reply decodes straight into AddressListBean, with no NObject
     * wrapper, so that bean has to match the whole response.
     */
    @GET("Sharenew/getAddressListNew")
    Observable<AddressListBean> getAddressList(@Query("log_verify_code") String log_verify_code);

    /**
     * Bodiless GET whose list items decode into HouseListBean.
     */
    @GET("Sharenew/getHouseList")
    Observable<NObjectList<HouseListBean>> getHouseList();

    /**
     * Bodiless POST under the older Share/ prefix, decoded into ShareRoom items.
     */
    @POST("Share/getHouseaddress")
    Observable<NObjectList<ShareRoom>> getShareRoomList();
    /**
     * Bodiless POST, and each list item decodes into SkillAllBean.
     */
    @POST("Dictionary/getSkillList")
    Observable<NObjectList<SkillAllBean>> getSkillAll();

    /**
     * Older Share/ variant that filters by a "type" field. getMyItemsListNew uses the Sharenew/
     * path with catId, keywords and shareMode instead.
     */
    @FormUrlEncoded
    @POST("Share/getShareList")
    Observable<NObjectList<MyItem>> getMyItemsList(@Field("log_verify_code") String log_verify_code, @Field("type") String type,
                                                   @Field("pageSize") String pageSize, @Field("pageNo") String pageNo);

    /**
     * Sends no log_verify_code. Each filter (catId, keywords, shareMode, houseId, topicId) is
     * optional in practice, because a null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("Sharenew/getShareList")
    Observable<NObjectList<MyItem>> getMyItemsListNew(@Field("catId") String catid, @Field("keywords") String search_text, @Field("shareMode")String type,
                                                      @Field("pageSize")String pageSize, @Field("pageNo")String pageNo, @Field("houseId")String houseId,
                                                      @Field("topicId")String topicId);

    /**
     * Takes the session code plus shareMode and paging. myGetItemsList calls the sibling
     * getShareListIn and names its filter "type" instead.
     */
    @FormUrlEncoded
    @POST("Sharenew/getShareListOut")
    Observable<NObjectList<MyItem>> getShareListOut(@Field("log_verify_code") String log_verify_code, @Field("shareMode")String type,
                                                  @Field("pageSize")String pageSize, @Field("pageNo")String pageNo);


    /**
     * The doubles are sent via Double.toString: 113.12 becomes "113.12", but values under 0.001 in
     * magnitude switch to exponent form, for example 0.0005 becomes "5.0E-4".
     */
    @FormUrlEncoded
    @POST("Share/getShareListByPosition")
    Observable<NObjectList<MyItem>> getAroundItem(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * Posts to getShareListIn. The trailing comma placement is only formatting, and the field
     * order sent is log_verify_code, type, pageSize, pageNo.
     */
    @FormUrlEncoded
    @POST("Sharenew/getShareListIn")
    Observable<NObjectList<MyItem>> myGetItemsList(@Field("log_verify_code") String log_verify_code, @Field("type") String type
            ,@Field("pageSize") String pageSize,@Field("pageNo") String pageNo);

    /**
     * Favorites list, decoded into CollectionBean items. getFabousAll reuses the same item type
     * for a different endpoint.
     */
    @FormUrlEncoded
    @POST("Sharenew/getFavoriteList")
    Observable<NObjectList<CollectionBean>> getCollectionAll(@Field("log_verify_code") String log_verify_code, @Field("pageSize") String pageSize,@Field("pageNo") String pageNo);

    /**
     * Calls getVoteList, yet decodes into CollectionBean just like getCollectionAll.
     */
    @FormUrlEncoded
    @POST("Sharenew/getVoteList")
    Observable<NObjectList<CollectionBean>> getFabousAll(@Field("log_verify_code") String log_verify_code, @Field("pageSize") String pageSize,@Field("pageNo") String pageNo);

    /**
     * Returns the same UserBean type that login and register return.
     */
    @FormUrlEncoded
    @POST("Usernew/getUserInformation")
    Observable<NObject<UserBean>> getUserInfo(@Field("log_verify_code")String log_verify_code);

    /**
     * Looked up by userId alone, with no log_verify_code.
     */
    @FormUrlEncoded
    @POST("Usernew/getUserImageUrl")
    Observable<NObject<UserImageUrlBean>> getUserImageUrl(@Field("userId")String userId);

    /**
     * The parameter neighbore is sent as communityId, and the reply is a raw, untyped NObject.
     */
    @FormUrlEncoded
    @POST("Usernew/bindingCommunity")
    Observable<NObject> addUserNeighbor(@Field("log_verify_code") String token, @Field("communityId") String neighbore);

    /**
     * Ten fields. Any null argument, such as a null addressId, is left out of the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("Sharenew/addAddress")
    Observable<NObject<Object>> addAddressTo(@Field("log_verify_code") String token, @Field("addressId") String addressId,
                                             @Field("streetId") String streetId,@Field("communityId") String communityId,
                                             @Field("districtId") String districtId, @Field("areaAddressId") String areaAddressId,
                                             @Field("addressDetail") String addressDetail, @Field("addressName") String addressName,
                                             @Field("addressMobile") String addressMobile,
                                             @Field("state") String state);

    /**
     * The reply payload decodes as a String array.
     */
    @FormUrlEncoded
    @POST("Sharenew/delAddress")
    Observable<NObject<String[]>> deleteAddressTo(@Field("log_verify_code") String token, @Field("addressId") String addressId);

    /**
     * Shares its endpoint with getAddressDataTO; here the list items decode into DistrictBean.
     */
    @POST("Share/getAddress")
    Observable<NObjectList<DistrictBean>> getAddressData();

    /**
     * Same request as getAddressData, with items decoded into AddressSelectLevenBean.
     */
    @POST("Share/getAddress")
    Observable<NObjectList<AddressSelectLevenBean>> getAddressDataTO();


    @FormUrlEncoded
    @POST("Sharenew/addShare")
    Observable<NObject<AddShareBean>> addShareNew(@Field("action") String action,@Field("shareId") String shareId, @Field("log_verify_code") String logVerifyCode,
                                               @Field("title") String title, @Field("description") String description,
                                               @Field("catId") String catId, @Field("addressDetail") String addressDetail,@Field("addressId") String addressId,
                                               @Field("picture") String picture, @Field("startAt") String startAt,
                                               @Field("deadlineAt") String deadlineAt, @Field("video") String video,
                                               @Field("shareMode") String shareMode,@Field("price") String price,
                                               @Field("normalPrice")String normalPrice,
                                               @Field(value = "sharePoints") String sharePoints);

    /**
     * Posts an answer text against a shareId. The payload is a String.
     */
    @FormUrlEncoded
    @POST("Sharenew/addShareAnswer")
    Observable<NObject<String>> addShareAnswer(@Field("log_verify_code") String logVerifyCode, @Field("shareId") String shareId,
                                               @Field("answer") String answer);

    /**
     * Older Share/ form of share creation: ten fields, with no shareId, shareMode, price or
     * points.
     */
    @FormUrlEncoded
    @POST("Share/addShare")
    Observable<NObject<String>> addShare(@Field("action") String action, @Field("log_verify_code") String logVerifyCode,
                                         @Field("title") String title, @Field("description") String description,
                                         @Field("catId") String catId, @Field("addressId") String addressId,
                                         @Field("picture") String picture, @Field("startAt") String startAt,
                                         @Field("deadlineAt") String deadlineAt, @Field("video") String video);

    /**
     * The int action is always sent. getShareDetail takes identical arguments but calls the
     * Sharenew/ path.
     */
    @FormUrlEncoded
    @POST("Share/getShareDetail")
    Observable<NObject<ItemDetail>> getItemDetail(@Field("log_verify_code") String logVerifyCode,@Field("shareId") String shareId,@Field("action")int action);

    /**
     * Same parameters and result type as getItemDetail, sent to the Sharenew/ endpoint.
     */
    @FormUrlEncoded
    @POST("Sharenew/getShareDetail")
    Observable<NObject<ItemDetail>> getShareDetail(@Field("log_verify_code") String logVerifyCode, @Field("shareId") String shareId,@Field("action")int action);

    /**
     * The list sits inside NObject (NObject<List<…>>) rather than NObjectList, so callers unwrap
     * it differently from the list endpoints.
     */
    @FormUrlEncoded
    @POST("Share/orderList")
    Observable<NObject<List<OrderListBean>>> orderList(@Field("log_verify_code") String logVerifyCode);

    /**
     * Like orderList, a list wrapped in NObject, with OrderListBeanTo items and type plus paging
     * fields.
     */
    @FormUrlEncoded
    @POST("Sharenew/orderList")
    Observable<NObject<List<OrderListBeanTo>>> orderListNew(@Field("log_verify_code") String logVerifyCode, @Field("type")String type,
                                                            @Field("pageSize")String pageSize,@Field("pageNo")String pageNo);

    /**
     * Argument order is shareId, action, orderId. The agreeOrder method below takes shareId,
     * orderId, action, so mixing up the two orders silently swaps the two values.
     */
    @FormUrlEncoded
    @POST("Sharenew/orderState")
    Observable<NObject<orderStateDataBean>> orderState(@Field("log_verify_code") String logVerifyCode,
                                                   @Field("shareId") String shareId,
                                                   @Field("action") String action,
                                                   @Field("orderId") String orderId);
//agree（同意预订）），del（删除艺约 状态为 预约失败， block（预约失败的艺约），cancel（取消预约）
    @FormUrlEncoded
    @POST("Sharenew/agreeOrder")
    Observable<NObject<List<OrderListBean>>> agreeOrder(@Field("log_verify_code") String logVerifyCode,
                                                        @Field("shareId") String shareId,
                                                        @Field("orderId") String orderId,
                                                        @Field("action") String action);

    /**
     * Decodes straight into FavoriteBean with no NObject wrapper. The favorite value is posted as
     * given.
     */
    @FormUrlEncoded
    @POST("Sharenew/favoriteShare")
    Observable<FavoriteBean> favoriteShare(@Field("log_verify_code") String log_verify_code, @Field("shareId") String shareid, @Field("favorite") String favorite);

    /**
     * Like favoriteShare, but the reply is a bare VoteBean.
     */
    @FormUrlEncoded
    @POST("Sharenew/voteShare")
    Observable<VoteBean> voteShare(@Field("log_verify_code") String log_verify_code, @Field("shareId") String shareid, @Field("vote") String vote);

    /**
     * V1/ prefix, looked up by isbn only.
     */
    @FormUrlEncoded
    @POST("V1/getbookinfo")
    Observable<NObject<QueryBookBean>> getbookinfo(@Field("isbn") String isbn);


    /**
     * Passes userId and houseId explicitly instead of a log_verify_code.
     */
    @FormUrlEncoded
    @POST("V1/addBookInfo")
    Observable<NObject<Object
            >> addBookInfo(@Field("isbn") String isbn, @Field("houseId") String houseId, @Field("userId")String userId);

    //获取二维码
    @FormUrlEncoded
    @POST("Sharenew/orderQrCode")
    Observable<NObject<String>> orderQrCode(@Field("log_verify_code") String log_verify_code, @Field("orderId")String orderId, @Field("action")String action
    );

    //改变积分
    @FormUrlEncoded
    @POST("Sharenew/changePointsByQrCode")
    Observable<NObject<Object>> changePointsByQrCode(@Field("log_verify_code") String log_verify_code, @Field("data") String data);

    //扣积分
    @FormUrlEncoded
    @POST("Usernew/reduceUserPoints")
    Observable<NObject<String[]>> reduceUserPoints(@Field("log_verify_code") String log_verify_code,@Field("score") String score);

    /**
     * Same field shape as changePointsByQrCode (log_verify_code plus an opaque data string), sent
     * to V1/receive.
     */
    @FormUrlEncoded
    @POST("V1/receive")
    Observable<NObject<Object>> receive(@Field("log_verify_code") String log_verify_code, @Field("data") String data);

    /**
     * Keyed by orderId, and the reply decodes into EvaluateResBean.
     */
    @FormUrlEncoded
    @POST("Sharenew/getEvaluationDetail")
    Observable<NObject<EvaluateResBean>> getEvaluationDetail(@Field("log_verify_code") String token, @Field("orderId") String orderId);

    /**
     * Appealnew/ evaluation keyed by recourseId. The int evaluation is always sent, while the
     * Sharenew/ variant below takes it as a String that can be left out.
     */
    @FormUrlEncoded
    @POST("Appealnew/addEvaluation")
    Observable<NObject> addEvaluation(@Field("log_verify_code") String token, @Field("recourseId") String recourseId,
                                      @Field("evaluation") int evaluation,@Field("evaluationContent") String evaluationContent
    );
    // 评议 type,评议类型:1表示图书分享评议，2表示活动结束后 参与人评议,3党员评议分享 4党员评议活动
    @FormUrlEncoded
    @POST("Sharenew/addEvaluation")
    Observable<NObject> addEvaluationNew(@Field("log_verify_code") String token, @Field("type") String type, @Field("orderId") String orderId,
                                      @Field("shareId") String shareId, @Field("evaluationContent") String evaluationContent,
                                      @Field("evaluation") String evaluation
    );

    /**
     * Keyed by orderId, the same way getEvaluationDetail is.
     */
    @FormUrlEncoded
    @POST("Sharenew/getDisputeDetail")
    Observable<NObject<DisputeResBean>> getDisputeDetail(@Field("log_verify_code") String token, @Field("orderId") String orderId);

    /**
     * picture is one String field, so several images have to be folded into one string by the
     * caller.
     */
    @FormUrlEncoded
    @POST("Sharenew/addDispute")
    Observable<NObject<Object>> addDispute(@Field("log_verify_code") String token, @Field("orderId") String orderId,
                                     @Field("description") String description,@Field("picture") String picture
    );

    /**
     * Only the session code is posted, and the reply is a list of MessageFragmentListBean.
     */
    @FormUrlEncoded
    @POST("Sharenew/messageList")
    Observable<NObjectList<MessageFragmentListBean>> getMessageList(@Field("log_verify_code")String token);

    /**
     * Posts mobile, password and deviceToken. The reply is the same UserBean type that
     * registration returns.
     */
    @FormUrlEncoded
    @POST("Usernew/login")
    Observable<NObject<UserBean>> loginUser(@Field("mobile") String phone, @Field("password") String password, @Field("deviceToken") String deviceToken);

    /**
     * Raw NObject reply, and only log_verify_code is posted.
     */
    @FormUrlEncoded
    @POST("Usernew/logout")
    Observable<NObject> logoutUser(@Field("log_verify_code") String token);

    /**
     * Posts all nine fields to thirdRegister. thirdRegisterFirstStep uses the same path but sends
     * only type, openid and vportid.
     */
    @FormUrlEncoded
    @POST("Usernew/thirdRegister")
    Observable<NObject<UserBean>> thirdLoginUser(@Field("type") String type, @Field("openid") String openid,
                                                 @Field("vportid") String vportid, @Field("sex") String sex,
                                                 @Field("nick_name") String nickName, @Field("headimgurl") String headimgurl,
                                                 @Field("name") String name, @Field("idCard") String idCard,
                                                 @Field("deviceToken") String deviceToken);

    /**
     * The same endpoint as thirdLoginUser with only three fields, so the server receives no
     * profile or deviceToken values.
     */
    @FormUrlEncoded
    @POST("Usernew/thirdRegister")
    Observable<NObject<UserBean>> thirdRegisterFirstStep(@Field("type") String type, @Field("openid") String openid,
                                                         @Field("vportid") String vportid);

    /**
     * Posts to thirdRegisterLogin and adds mobile and mobileCode. Its parameter order (sex before
     * nickName, vportid after headimgurl) differs from thirdLoginUser, so arguments cannot be
     * copied across positionally.
     */
    @FormUrlEncoded
    @POST("Usernew/thirdRegisterLogin")
    Observable<NObject<UserBean>> thirdRegisterSecondStep(@Field("type") String type, @Field("openid") String openid,
                                                          @Field("sex") String sex, @Field("nick_name") String nickName,
                                                          @Field("headimgurl") String headimgurl, @Field("vportid") String vportid,
                                                          @Field("name") String name, @Field("idCard") String idCard,
                                                          @Field("mobile") String mobile, @Field("mobileCode") String mobileCode,
                                                          @Field("deviceToken") String deviceToken);

    /**
     * Sends version and scope, and decodes the reply into TopicID.
     */
    @FormUrlEncoded
    @POST("IMI/getTopic")
    Observable<NObject<TopicID>> thirdLoginIMI(@Field("version")String version, @Field("scope")String scope);

    /**
     * Sends topicId and scope, and decodes the reply into IMIUserInfo.
     */
    @FormUrlEncoded
    @POST("IMI/getInfo")
    Observable<NObject<IMIUserInfo>> getIMIUserInfo(@Field("topicId")String topicId,@Field("scope")String scope);

    /**
     * Parameter order here is skillId, pageNo, pageSize. getSkillList takes pageSize before
     * pageNo.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealChoice")
    Observable<NObjectList<SkillType>> getSkillSubList(@Field("skillId")String skillId,@Field("pageNo")String pageNo,@Field("pageSize")String pageSize);

    /**
     * type, then pageSize, then pageNo: the reverse paging order from getSkillSubList.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealBigChoice")
    Observable<NObjectList<SkillType>> getSkillList(@Field("type")String type,@Field("pageSize")String pageSize,@Field("pageNo")String pageNo);

    //发布求助接口
    @FormUrlEncoded
    @POST("Appealnew/appealAdd")
    Observable<NObject> releaseRequest(@Field("action") String type,@Field("log_verify_code") String token,
                                       @Field("skillId") String skillId,@Field("affairId") String affairId,
                                       @Field("description") String description,
                                       @Field("recourseId") String orderId, @Field("addressId")String addressId,
                                       @Field("picture")String picture);

    /**
     * The Java parameter orderId is sent as recourseId and comes before the token. getMyHelpDetail
     * puts the token first.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealDetail")
    Observable<NObject<RequestDetail>> getRequestDetail(@Field("recourseId") String orderId,@Field("log_verify_code") String token);

    /**
     * Token first, then orderId sent as recourseId, and the reply decodes into HelpDetail.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealDetailForPeople")
    Observable<NObject<HelpDetail>> getMyHelpDetail(@Field("log_verify_code") String token,@Field("recourseId") String orderId);

    /**
     * isPartyShow is a primitive int and is always posted. The path parameter goes out as
     * "picture".
     */
    @FormUrlEncoded
    @POST("Appealnew/appealProcess")
    Observable<NObject> addHelpProcess(@Field("log_verify_code") String token,@Field("recourseId") String orderId,
                                       @Field("isPartyShow") int isPartyShow,@Field("description") String desc,
                                       @Field("addressDetail") String addressDetail,@Field("picture") String path);

    /**
     * Uses the same appealAdd endpoint as releaseRequest but posts only action, log_verify_code
     * and recourseId, so the action value is what sets this call apart.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealAdd")
    Observable<NObject> deleteRequest(@Field("action") String action,@Field("log_verify_code") String token,@Field("recourseId") String orderId);

    /**
     * Only the session code and recourseId (from orderId) are posted.
     */
    @FormUrlEncoded
    @POST("Appealnew/changeRecourseState")
    Observable<NObject> notifyHelpDone(@Field("log_verify_code") String token,@Field("recourseId") String orderId);


    /**
     * pageNo comes before pageSize here. state is an int and is always sent, even when the caller
     * means no filter.
     */
    @FormUrlEncoded
    @POST("Appealnew/appealList")
    Observable<NObjectList<RequestItem>> getRequestList(@Field("log_verify_code") String token, @Field("skillId") String skillId,
                                                        @Field("pageNo") String pageNo, @Field("pageSize") String pageSize,
                                                        @Field("state") int state);

    /**
     * The parameter page is sent as pageNo, after pageSize, and the int state is always sent.
     */
    @FormUrlEncoded
    @POST("Appealnew/myProcessList")
    Observable<NObjectList<HelpItem>> getMyHelpList(@Field("log_verify_code") String token, @Field("state") int state ,
                                                    @Field("pageSize") String pageSize, @Field("pageNo") String page);

    /**
     * Has no paging fields, so the endpoint returns whatever it returns in one list.
     */
    @FormUrlEncoded
    @POST("Appealnew/finishedList")
    Observable<NObjectList<MySeekHelpItem>> getMySeekHelp(@Field("log_verify_code") String token, @Field("state") int state);

    /**
     * Posts partyName with the session code, and the reply decodes into ThankyouNote.
     */
    @FormUrlEncoded
    @POST("Appealnew/getThanks")
    Observable<NObject<ThankyouNote>> getThanksNote(@Field("log_verify_code") String token, @Field("partyName") String partyName);

    /**
     * The parameter order_id goes out as orderId.
     */
    @FormUrlEncoded
    @POST("Sharenew/deleteChat")
    Observable<NObject<Object>> deleteChat(@Field("log_verify_code") String log_verify_code, @Field("orderId")String order_id
    );

    // 会话页面最后一条信息上传 该接口适用于处理艺约/当面交易状态下 主人与请求者的最后一条消息
    @FormUrlEncoded
    @POST("Sharenew/addLastMessage")
    Observable<NObjectList<String>> addLastMessage(@Field("log_verify_code") String log_verify_code,
                                                   @Field("message")String message, @Field("messageTime")String messageTime,
                                                   @Field("orderId")String orderId

    );

    /**
     * userId and type select the list, and paging is pageNo then pageSize.
     */
    @FormUrlEncoded
    @POST("Usernew/getUserPartyShareList")
    Observable<NObjectList<PartyMemberShareBean>> getUserPartyShareList(@Field("userId")String userId, @Field("type")String type,
                                                                        @Field("pageNo")String pageNo, @Field("pageSize")String pageSize
    );

    /**
     * Filtered by areaAddressId, with pageNo before pageSize.
     */
    @FormUrlEncoded
    @POST("Usernew/memberInformation")
    Observable<NObjectList<PartyMember>> getPartyMember(@Field("areaAddressId") String areaAddressId, @Field("pageNo") String pageNo,
                                                        @Field("pageSize") String pageSize);

    /**
     * Looked up by userId, and the reply reuses UserBean.
     */
    @FormUrlEncoded
    @POST("Usernew/getUserPartyInformation")
    Observable<NObject<UserBean>> getPartyMemberInfo(@Field("userId") String userId);

    /**
     * The doubles go through Double.toString, as in getAroundItem, plus a skillId filter.
     */
    @FormUrlEncoded
    @POST("Usernew/getPartyUserListByPosition")
    Observable<NObjectList<PartyMemberItem>> getMemberList(@Field("lng") double lng, @Field("lat") double lat,
                                                           @Field("skillId") String skillId);

    /**
     * Bodiless POST returning PartyBanner items.
     */
    @POST("Appealnew/carouselList")
    Observable<NObjectList<PartyBanner>> getPartyBanner();

    /**
     * isCarousel is an int, so it is always posted.
     */
    @FormUrlEncoded
    @POST("Information/getCarousel")
    Observable<NObjectList<NewsBanner>> getNewsBanner(@Field("isCarousel") int isCarousel);

    /**
     * Posts only the session code, and the reply is a list of NewsCategory items.
     */
    @FormUrlEncoded
    @POST("Information/getInformationCategory")
    Observable<NObjectList<NewsCategory>> getNewsCategory(@Field("log_verify_code")String token);

    /**
     * The field names are capitalised PageSize and PageNo, unlike the lowercase pageSize/pageNo
     * used by most other methods, and form field names go out exactly as written.
     */
    @FormUrlEncoded
    @POST("Information/getInformationList")
    Observable<NObjectList<NewsBean>> getNewsList(@Field("categoryId") String id,@Field("PageSize")String pageSize,@Field("PageNo")String pageNo);

    /**
     * Decodes a single NewsBean, the same type as the getNewsList items.
     */
    @FormUrlEncoded
    @POST("Information/getInformationDetail")
    Observable<NObject<NewsBean>> getNewsDetail(@Field("informationId") String id);

    /**
     * Gov/ category list filtered by a type string.
     */
    @FormUrlEncoded
    @POST("Gov/getCategory")
    Observable<NObjectList<CategoryBean>> getCategory(@Field("type") String type);

    /**
     * Same capitalised PageSize/PageNo fields as getNewsList, aimed at the Gov/ path.
     */
    @FormUrlEncoded
    @POST("Gov/getInformationList")
    Observable<NObjectList<CategoryInformationBean>> getInformationList(@Field("categoryId") String id,@Field("PageSize")String pageSize,@Field("PageNo")String pageNo);

    /**
     * The tag string is posted as one field, and the reply is a NewsCategory list.
     */
    @FormUrlEncoded
    @POST("Information/updateUserInformationCategory")
    Observable<NObjectList<NewsCategory>> updateUserInformationCategory(@Field("log_verify_code")String token,@Field("informationCategoryTag") String informationCategoryTag);

    /**
     * activityId comes first and the token second, the reverse of joinPartyActivity.
     */
    @FormUrlEncoded
    @POST("Appealnew/activityDetail")
    Observable<NObject<PartyDetailBean>> getPartyDetail(@Field("activityId")String activityId,@Field("log_verify_code")String token);

    /**
     * Raw NObject reply, with the token first and activityId second.
     */
    @FormUrlEncoded
    @POST("Appealnew/activityJoin")
    Observable<NObject> joinPartyActivity(@Field("log_verify_code")String token,@Field("activityId")String activityId);

    /**
     * A paged request whose result is one PopUpShareListBean inside NObject, not an NObjectList.
     */
    @FormUrlEncoded
    @POST("Information/getPopUpShareList")
    Observable<NObject<PopUpShareListBean>> getPopUpShareList(@Field("pageSize")String pageSize,@Field("pageNo")String pageNo);

    /**
     * Bodiless POST returning one NewsCategory, whereas getNewsCategory returns a list.
     */
    @POST("Information/getPopUpCategory")
    Observable<NObject<NewsCategory>> getPopUpCategory();

    /**
     * Bodiless POST whose items decode into NewsBanner, the carousel type.
     */
    @POST("Information/getPopUpInformationList")
    Observable<NObjectList<NewsBanner>> getPopUpInformationList();

    /**
     * The parameters id and desc are sent as shareId and description.
     */
    @FormUrlEncoded
    @POST("Sharenew/reportShare")
    Observable<NObject<Object>> reportShare(@Field("log_verify_code")String token,@Field("shareId")String id,@Field("description") String desc);

    /**
     * Eighteen fields. identity and sex are ints and always sent, while null Strings are dropped.
     * updateUserSkillAddress, identifyEditSkillAndAvatar and identifyUser2 post to the same
     * endpoint; they differ in which fields they send and in the bean the reply decodes into.
     */
    @FormUrlEncoded
    @POST("Usernew/userAuthentication")
    Observable<NObject<UserBean>> identifyUser(@Field("type")String type,@Field("name")String name,@Field("idCard")String idCard,@Field("log_verify_code")String token,
                                               @Field("identityLabel")int identity,@Field("sex")int sex,@Field("skillTag")String skillTag,
                                               @Field("affairTag")String affairTag,@Field("specificSkills")String specifcSkill,@Field("streetId")String streetId,
                                               @Field("communityId")String communityId,@Field("districtId")String districtId,@Field("address")String address,
                                               @Field("addressMobile")String addressMobile,@Field("positivePicture")String positivePic,@Field("oppositePicture")String oppositePic,
                                               @Field("contactMobile")String contactMobile,@Field("dataState")String dataState);

    /**
     * Same endpoint as identifyUser, but it sends nine fields, including addressDetail and
     * avatarUrl, and no name, idCard or pictures.
     */
    @FormUrlEncoded
    @POST("Usernew/userAuthentication")
    Observable<NObject<UserBean>> updateUserSkillAddress(@Field("type")String type,@Field("log_verify_code")String token,
                                               @Field("skillTag")String skillTag,@Field("affairTag")String affairTag,
                                               @Field("specificSkills")String specifcSkill, @Field("addressDetail")String addressDetail,@Field("address")String address,
                                               @Field("addressMobile")String addressMobile,@Field("avatarUrl")String avatarUrl);

    /**
     * Narrowest variant of userAuthentication: six fields covering skills and avatarUrl only.
     */
    @FormUrlEncoded
    @POST("Usernew/userAuthentication")
    Observable<NObject<UserBean>> identifyEditSkillAndAvatar(@Field("type")String type,@Field("log_verify_code")String token,
                                               @Field("skillTag")String skillTag,@Field("affairTag")String affairTag,
                                               @Field("specificSkills")String specifcSkill,@Field("avatarUrl")String avatarUrl);

    /**
     * The leading slash makes Retrofit resolve the path from the base URL's host root, so a base
     * URL ending in /x/y/ still yields /citizens/Api/Party/getjoinparty. This applies to every
     * "/citizens/Api/Party/" method.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/getjoinparty")
    Observable<NObject<String>> getJoinParty(@Field("log_verify_code") String token, @Field("rId") String rId);

    /**
     * Keyed by aId only, and the reply decodes into ActivityOrderDital.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/getonlyparty")
    Observable<NObject<ActivityOrderDital>> getOnlyParty(@Field("aId") String aId);

    /**
     * tags filter plus pageSize then pageNo, with ThemeBean items.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/getpartylist")
    Observable<NObjectList<ThemeBean>> getPartyList(@Field("tags") String tags, @Field("pageSize") String pageSize,
                                                    @Field("pageNo") String pageNo);

    /**
     * Seventeen String fields. lng and lat are Strings here, unlike the double coordinates
     * elsewhere, so the caller controls their formatting.
     */
    @FormUrlEncoded// type:1未开始 2进行中 3以结束 4审核 5未通过 6活动类型:10预约订单 11报名订单
    @POST("/citizens/Api/Party/addparty")
    Observable<NObject> addParty(@Field("log_verify_code") String log_verify_code,
                                 @Field("type") String type,
                                 @Field("imagePath") String imagePath,
                                 @Field("title") String title,
                                 @Field("begintime") String begintime,
                                 @Field("endtime") String endtime,
                                 @Field("deadline") String deadline,
                                 @Field("ischeck") String ischeck,
                                 @Field("address") String address,
                                 @Field("lng") String lng,
                                 @Field("lat") String lat,
                                 @Field("value") String value,
                                 @Field("limit") String limit,
                                 @Field("describe") String describe,
                                 @Field("tel") String tel,
                                 @Field("tags") String tags,
                                 @Field("register") String register);

    /**
     * The same seventeen fields as addParty with aId first, eighteen in all. Every value is posted
     * again, so a null argument is omitted rather than cleared.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/editparty")
    Observable<NObject> editParty(@Field("aId") String aId,
                                 @Field("log_verify_code") String log_verify_code,
                                 @Field("type") String type,
                                 @Field("imagePath") String imagePath,
                                 @Field("title") String title,
                                 @Field("begintime") String begintime,
                                 @Field("endtime") String endtime,
                                 @Field("deadline") String deadline,
                                 @Field("ischeck") String ischeck,
                                 @Field("address") String address,
                                 @Field("lng") String lng,
                                 @Field("lat") String lat,
                                 @Field("value") String value,
                                 @Field("limit") String limit,
                                 @Field("describe") String describe,
                                 @Field("tel") String tel,
                                 @Field("tags") String tags,
                                 @Field("register") String register);

    /**
     * Only aId is posted; no log_verify_code travels with it.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/deleteparty")
    Observable<NObject> deleteParty(@Field("aId") String aId);

    /**
     * number and registerlist are both Strings, and the reply decodes into AddUserBean.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/adduserorder")
    Observable<NObject<AddUserBean>> addUserOrder(@Field("log_verify_code")String log_verify_code,
                                                  @Field("number") String number,
                                                  @Field("aId") String aId,
                                                  @Field("registerlist") String registerlist);


    /**
     * Raw NObject reply for an oId plus a type string.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/checkorder")
    Observable<NObject> checkorder(@Field("oId") String oId, @Field("type") String type);

    /**
     * The Java parameter p is sent as pageSize and the one named pageSize is sent as pageNo, so
     * the page size goes third and the page number fourth.
     */
    @FormUrlEncoded //type: -1 全部 0-未开始 1进行中 2结束
    @POST("/citizens/Api/Party/getownjoinparty")
    Observable<NObjectList<MyReleaseBean>> geTownJoinParty(@Field("log_verify_code")String logverifycode,
                                                           @Field("type")String type,@Field("pageSize")String p,
                                                           @Field("pageNo")String pageSize);

    /**
     * Relative "Party/" path, so it resolves against the base URL, unlike the root-based
     * "/citizens/Api/Party/" calls. The same p→pageSize, pageSize→pageNo mapping as
     * geTownJoinParty applies.
     */
    @FormUrlEncoded //  评论列表
    @POST("Party/commentlist")
    Observable<NObjectList<CommentListBean>> commentlist(@Field("aId")String aId, @Field("pageSize")String p,
                                                         @Field("pageNo")String pageSize);

    /**
     * Five fields (aId, userId, answerId, comment, cId). Any that are null are dropped from the
     * form.
     */
    @FormUrlEncoded //  评论文章
    @POST("Party/comment")
    Observable<NObject<Object>> comment(@Field("aId")String aId, @Field("userId")String userId,
                                               @Field("answerId")String answerId, @Field("comment")String comment, @Field("cId")String cId);

    /**
     * The parameter named aId is sent as cId.
     */
    @FormUrlEncoded
    @POST("Party/getcommentbyid")
    Observable<NObject<CommentListBean>> getcommentbyid(@Field("cId")String aId
    );

    /**
     * The qrcode parameter goes out under the field name "data".
     */
    @FormUrlEncoded //电子券核销
    @POST("/citizens/Api/Party/scanqrcode")
    Observable<NObject> scanqrcode(@Field("log_verify_code") String log_verify_code, @Field("data")String qrcode
    );
    /**
     * Keyed by oId, and the reply decodes into CancelReason.
     */
    @FormUrlEncoded //查询取消原因
    @POST("/citizens/Api/Party/getcancelreason")
    Observable<NObject<CancelReason>> getcancelreason(@Field("oId") String oId
    );

    /**
     * Keyed by aId with a content text. deleteorder sends the same shape but keyed by oId.
     */
    @FormUrlEncoded //取消订单
    @POST("/citizens/Api/Party/cancelparty")
    Observable<NObject> cancelParty(@Field("log_verify_code") String log_verify_code,@Field("aId") String aId,
                                    @Field("content") String content);

    /**
     * Same field shape as cancelParty, with oId in place of aId.
     */
    @FormUrlEncoded //删除订单
    @POST("/citizens/Api/Party/deleteorder")
    Observable<NObject> deleteorder(@Field("log_verify_code") String log_verify_code,@Field("oId") String oId,
                                    @Field("content") String content);


    /**
     * Keyed by oId, and the list items decode into PendingBean.
     */
    @FormUrlEncoded //扫描报名参与者
    @POST("/citizens/Api/Party/getorderpeople")
    Observable<NObjectList<PendingBean>> getOrderPeople(@Field("oId") String oId);

    /**
     * Only oId is posted, and the reply is a raw NObject.
     */
    @FormUrlEncoded
    @POST("/citizens/Api/Party/payment")
    Observable<NObject> payment(@Field("oId") String oId);

    /**
     * type and aId are passed as given with the session code, in the order log_verify_code, type,
     * aId.
     */
    @FormUrlEncoded //修改活动状态 type：2结束 1主动完成  0删除
    @POST("/citizens/Api/Party/triggerparty")
    Observable<NObject> triggerParty(@Field("log_verify_code") String log_verify_code, @Field("type") String type, @Field("aId") String aId);


    /**
     * Same text-field upload as uploadImg, but on the root-based Party path and with no Ftype
     * field.
     */
    @FormUrlEncoded //图片上传
    @POST("/citizens/Api/Party/uploadFile")
    Observable<NObject<String>> PartyuploadImg(@Field("Type") String Type,
                                               @Field("GuId") String GuId,
                                               @Field("File") String File);

    /**
     * Only imageId is posted.
     */
    @FormUrlEncoded //删除图片
    @POST("Sharenew/delSharePicture")
    Observable<NObject<Object>> delSharePicture(@Field("imageId") String imageId);

    /**
     * Relative "Party/" path, and the list comes wrapped in NObject rather than NObjectList.
     */
    @FormUrlEncoded
    @POST("Party/getownpartylist")
    Observable<NObject<List<JoinReleaseBean>>> getownpartylist(@Field("log_verify_code") String token, @Field("type") String type,
                                                               @Field("pageSize") String pageSize, @Field("pageNo") String pageNo
    );

    /**
     * The parameter named token is actually sent as aId.
     */
    @FormUrlEncoded
    @POST("Party/getpartyorderlist")
    Observable<NObject<List<ReleaseOrderListBean>>> getpartyorderlist(@Field("aId") String token
    );

    // type: 是 0 全部 1进行中 2未开始 3已结束
    @FormUrlEncoded
    @POST("/citizens/Api/Party/getpartytype")
    Observable<NObjectList<ActivityBean>> getpartytype(@Field("type") String type
    );

    //是  string 类型id（0：用户，1：党员，2：党员在线,4 不完善地址）
    // 是  string 姓名
    // type: 5.相当于modify 修改用户头像或者技能
    @FormUrlEncoded
    @POST("Usernew/userAuthentication")//  判断身份信息是否完善
    Observable<NObject<IdentBean>> identifyUser2(@Field("type")String type, @Field("name")String name, @Field("idCard")String idCard, @Field("log_verify_code")String token,
                                                 @Field("identityLabel")int identity, @Field("sex")int sex, @Field("skillTag")String skillTag,
                                                 @Field("affairTag")String affairTag, @Field("specificSkills")String specifcSkill, @Field("streetId")String streetId,
                                                 @Field("communityId")String communityId, @Field("districtId")String districtId, @Field("address")String address,
                                                 @Field("addressMobile")String addressMobile, @Field("positivePicture")String positivePic, @Field("oppositePicture")String oppositePic,
                                                 @Field("contactMobile")String contactMobile, @Field("dataState")String dataState
    );

}
