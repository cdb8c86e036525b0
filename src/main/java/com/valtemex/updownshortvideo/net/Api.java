/*
 * Declares the server endpoints as Retrofit calls, each returning an RxJava Observable of
 * BaseResponse. Most are form-encoded POSTs whose @Field parameters become body fields; load_user
 * and loadAbout send no body. Paths that start with a slash resolve from the host root and the
 * others relative to the base URL's path, so both kinds coexist here. Paged lists take page with
 * limit, except loadNotice, which pairs page with a type string.
 */
package com.valtemex.updownshortvideo.net;

import com.valtemex.updownshortvideo.model.MessageListResp;
import com.valtemex.updownshortvideo.model.NewsDetail;
import com.valtemex.updownshortvideo.model.NewsListResp;
import com.valtemex.updownshortvideo.model.NoticeListResp;
import com.valtemex.updownshortvideo.model.PhotosListItem;
import com.valtemex.updownshortvideo.model.ScoreModel;
import com.valtemex.updownshortvideo.model.UserModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Raw BaseResponse is used where no payload type is declared: bind, update, contact, withdraw and
 * videocallback. videocallback's callback field carries the encrypted string built by
 * PhotoFragment.rewardCallBack.
 */
public interface Api {

    /**
     * 绑定秘钥
     */
    @FormUrlEncoded
    @POST("bind")
    Observable<BaseResponse> bindSecretkey(@Field("secretkey") String secretkey);


    /**
     * app 更新
     */
    @FormUrlEncoded
    @POST("/update")
    Observable<BaseResponse> checkUpdate(@Field("versionnumber") String versionNumber);

    /**
     * 提交合作问题
     * contact_service
     */
    @FormUrlEncoded
    @POST("/api/v1/contact_service/create")
    Observable<BaseResponse> contact_service(
            @Field("title") String title,
            @Field("text") String text
    );


    /**
     * 登录
     */
    @POST("user")
    Observable<BaseResponse<UserModel>> load_user();

    /**
     * 摇钱树
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseResponse<List<String>>> loadVideos(@Field("page") int page);

    /**
     * 影集
     */
    @FormUrlEncoded
    @POST("api/v1/photo_wall")
    Observable<BaseResponse<List<PhotosListItem>>> loadPhotos(@Field("page") int page, @Field("limit") int limit);

    /**
     * 我的 获取积分列表
     */
    @FormUrlEncoded
    @POST("integral")
    Observable<BaseResponse<List<ScoreModel>>> loadScore(@Field("page") int page, @Field("limit") int limit);

    /**
     * 我的 提现
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseResponse> withdraw(@Field("name") String name, @Field("alipay") String alipay,
                                      @Field("integral") String integral);

    /**
     * 新闻
     */
    @FormUrlEncoded
    @POST("api/v1/news")
    Observable<BaseResponse<NewsListResp>> loadNews(@Field("page") int page, @Field("limit") int limit);

    /**
     * 新闻详情
     */
    @FormUrlEncoded
    @POST("api/v1/news/view")
    Observable<BaseResponse<List<NewsDetail>>> loadNewsDetail(@Field("id") String id);

    /**
     * 视频回调
     */
    @FormUrlEncoded
    @POST("videocallbacknew")
    Observable<BaseResponse> videocallback(@Field("callback") String callback);

    /**
     * 公告
     */
    @FormUrlEncoded
    @POST("api/v1/notice")
    Observable<BaseResponse<NoticeListResp>> loadNotice(@Field("page") int page, @Field("type") String type);

    /**
     * 我的 消息
     */
    @FormUrlEncoded
    @POST("api/v1/message")
    Observable<BaseResponse<MessageListResp>> loadMessage(@Field("page") int page, @Field("limit") int limit);

    /**
     * 关于我们
     */
    @POST("/api/v1/about")
    Observable<BaseResponse<String>> loadAbout();

}
