/*
 * Declares the app server's HTTP endpoints as a Retrofit interface. Each method binds a verb and a
 * relative path to a call that Retrofit turns into a cold RxJava Observable, so no request is sent
 * until something subscribes. Paths resolve against whatever base URL the Retrofit instance was
 * built with. The caller's session token travels in one of three ways, depending on the endpoint:
 * a "token" header, a "token" query parameter, or inside the RequestBody the caller builds. Most
 * responses are parsed into the generic BaseJson, while two methods ask the converter for a typed
 * bean instead.
 */
package com.evnezo.hookup.bdsm.retrifit;

import com.evnezo.hookup.bdsm.activity.userinfo.QiniuBean;
import com.evnezo.hookup.bdsm.bean.user.UserDataBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {
    //获取用户列表
    @POST("fate/api/account/user/list")
    Observable<BaseJson> getMainFmTwoData(@Body RequestBody requestBody);

    //获取Client,默认是31001
    @GET("fate/api/client/info/31001")
    Observable<BaseJson> getClientInfo();

    //上传照片
    @POST("fate/api/photo/upload")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseJson> upAlbum(@Header("token") String token, @Body RequestBody requestBody);

    //获取回答的问题
    @GET("fate/api/question/answerToMeList/{pageNum}")
    Observable<BaseJson> getAnswerToMe(@Path("pageNum") int pageNum, @Query("token") String token);

    //获取回答的问题
    @GET("fate/api/question/answerToOtherList/{pageNum}")
    Observable<BaseJson> getAnswerToOther(@Path("pageNum") int pageNum, @Query("token") String token);

    //获取自己提出的问题
    @GET("fate/api/question/questionToOtherList/{pageNum}")
    Observable<BaseJson> getMyQuestion(@Path("pageNum") int pageNum, @Query("token") String token);

    //获取问题
    @GET("fate/api/question/questionToMeList/{pageNum}")
    Observable<BaseJson> getQuestions(@Path("pageNum") int pageNum, @Query("token") String token);

    //回答问题
    @POST("fate/api/question/answer")
    Observable<BaseJson> answer(@Body RequestBody requestBody);

    //获取喜欢我
    @POST("fate/api/relation/like/detail")
    Observable<BaseJson> getLikeMeList(@Body RequestBody requestBody);

    //删除上传到Gm系统的图片
    @POST("fate/api/photo/reviewImg")
    Observable<BaseJson> deleteImgFromGm(@Header("token") String token, @Body RequestBody requestBody);

    //更新用户信息
    @POST("fate/api/user/updateUser")
    Observable<BaseJson> changeUserData(@Header("token") String token, @Body RequestBody requestBody);

    //添加支付记录
    @POST("fate/api/user/addOrderRecord")
    Observable<BaseJson> addOrderRecord(@Header("token") String token,@Body RequestBody requestBody);

    //获取访客列表
    @POST("fate/api/relation/visitor/list/{pageNum}")
    Observable<BaseJson> getVisitorList(@Path("pageNum") int pageNum, @Body RequestBody requestBody);

    //查看访客详细信息
    @POST("fate/api/relation/visitor/{visitorId}")
    Observable<BaseJson> getOtherUserInfo(@Header("token") String token, @Path("visitorId") String visitorId);

    /**
     * 邮箱登录
     */
    @POST("fate/api/account/user/emailLogin")
    Observable<BaseJson> getLogin(@Body RequestBody requestBody);

    /**
     * 邮箱注册
     */
    @POST("fate/api/account/user/emailRegister")
    Observable<BaseJson> getemailRegister(@Body RequestBody body);

    /**
     * 添加反馈
     */
    @POST("fate/api/feedback/add")
    Observable<BaseJson> getfeedback(@Body RequestBody body);

    /**
     * 获取新消息数量
     */

    @POST("fate/api/account/user/newMessageCount")
    Observable<BaseJson> getnewMessageCount(@Body RequestBody body);

    /**
     * 获取极光推送账号
     */

    @POST("fate/api/jg/registerUsers")
    Observable<BaseJson> getregisterUsers(@Body RequestBody body);
    /**
     * 更新用户信息
     */

    @POST("fate/api/account/user/update")
    Observable<BaseJson> getupdateinfo(@Body RequestBody body);

    /**
     * 获取图片上传凭证
     */

    @GET("fate/api/qiniu/upToken")
    Observable<BaseJson> getupToken();


    /**
     * 给指定人发送单人消息
     */
    @POST("fate/api/jg/sendMessageToSingleUser/{title}/{username}/{message}")
    Observable<BaseJson> sendMessageToSingleUser(@Path("title") String title
            , @Path("username") String username, @Path("message") String message);


    /**
     * 给指定人发送文本消息
     */
    @POST("fate/api/jg/sendSingleTextByAdmin/{targetId}/{fromId}/{message}")
    Observable<BaseJson> getsendSingleTextByAdmin(@Path("targetId") String targetId
            , @Path("fromId") String fromId, @Path("message") String message);

    /**
     * 贴子发表
     *
     * @param requestBody
     */
    @POST("fate/api/dynamic/publishDynamic")
    Observable<BaseJson> publishDynamic(@Body RequestBody requestBody);

    /**
     * 帖子查询
     *
     * <p>
     * 接口返回给所有人人的贴子看
     * </p>
     *
     * @param pageNo      第几页
     * @param requestBody
     */
    @POST("fate/api/dynamic/getDynamicList/{pageNo}")
    Observable<BaseJson> getDynamicList(@Path("pageNo") int pageNo, @Body RequestBody requestBody);

    /**
     * 获取单个用户的信息
     *
     * @param token
     * @param visitorId
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("fate/api/relation/visitor/{visitorId}")
    Observable<UserDataBean> getUserInfo(@Header("token") String token, @Path("visitorId") String visitorId);

    /**
     * 更新用信息
     *
     * @param requestBody
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("fate/api/account/user/update")
    Observable<BaseJson> upUserData(@Header("token") String token, @Body RequestBody requestBody);

    /**
     * 删除照片
     *
     * @param token
     * @param requestBody
     */
    @POST("fate/api/photo/delete")
    Observable<BaseJson> deleteAlbum(@Header("token") String token, @Body RequestBody requestBody);

    /**
     * 喜欢或取消
     *
     * @param token
     * @param requestBody
     */
    @POST("fate/api/relation/upvote")
    Observable<BaseJson> likeOrUnLike(@Header("token") String token, @Body RequestBody requestBody);

    /**
     * 获取 qiniu token
     *
     * @param token
     */
    @GET("fate/api/qiniu/upToken")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QiniuBean> getQiNiu(@Header("token") String token);

    /**
     * 喜欢我的 个数
     *
     * @param token
     */
    @GET("fate/api/relation/like/count")
    Observable<BaseJson> getLikeMeCount(@Query("token") String token);

    /**
     * 修改旧密码
     *
     * @param token
     * @param requestBody
     */
    @POST("fate/api/account/user/changePassword")
    Observable<BaseJson> changePassword(@Header("token") String token, @Body RequestBody requestBody);

}
