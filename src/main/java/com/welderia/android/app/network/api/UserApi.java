/*
 * Retrofit declarations for the account, identity, contract, bill, hotfix and payment endpoints.
 * Every call returns TotalEncryptEntity, whose decrypted text callers parse as JSON with code,
 * message and data fields. Form posts send their arguments as url-encoded fields, and GETs send
 * them as query strings.
 */
package com.welderia.android.app.network.api;

import com.welderia.android.app.data.TotalEncryptEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method only describes a request, and nothing is sent until the returned Call is enqueued,
 * as the presenters do with a callback. checkVerify posts whatever map it is given as form fields,
 * so its keys go to the server as they are. payBills takes all bill ids already joined into one
 * string. loginWithCode and register send the same mobile and code fields to different paths.
 */
public interface UserApi {
    //登录
    @FormUrlEncoded
    @POST("user/login/code")
    Call<TotalEncryptEntity> loginWithCode(
            @Field("mobile") String phone,
            @Field("code")String code);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Call<TotalEncryptEntity> register(
            @Field("mobile") String phone,
            @Field("code")String code);

    //发送验证码
    @FormUrlEncoded
    @POST("user/code")
    Call<TotalEncryptEntity> sendCode(
            @Field("mobile") String phone,
            @Field("action")String action);

    //退出登录
    @FormUrlEncoded
    @POST("user/logout")
    Call<TotalEncryptEntity> logout(@Field("api_token") String api_token);

    //用户验证
    @FormUrlEncoded
    @POST("user/verify")
    Call<TotalEncryptEntity> verifyIdentity(
            @Field("truename") String truename,
            @Field("id_number") String id_number
    );

    //验证是否已认证
    @FormUrlEncoded
    @POST("user/checkVerify")
    Call<TotalEncryptEntity> checkVerify(@FieldMap Map<String, String> map);

    //获取用户中心数据
    @GET("user/home")
    Call<TotalEncryptEntity> getHome();

    //获取用户合同列表
    @GET("user/contracts")
    Call<TotalEncryptEntity> listContracts();

    //获取用户某个租约下的账单列表
    @GET("user/bills")
    Call<TotalEncryptEntity> listBills(@Query("contract_no") String contractNo);

    //获取热修复信息
    @GET("app/hotfix")
    Call<TotalEncryptEntity> checkHotfix(@Query("version") String version,
                                         @Query("platform") String platform);

    //生成合同交租及支付的订单
    @FormUrlEncoded
    @POST("pay/order")
    Call<TotalEncryptEntity> createOrder(@Field("contract_no") String no,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude,
                                         @Field("td_token") String tdToken);

    //合同交租/支付状态查询
    @GET("pay/confirm/order")
    Call<TotalEncryptEntity> confirmOrder(@Query("contract_no") String no);

    //生成账单交租及支付的订单
    @FormUrlEncoded
    @POST("pay/bill")
    Call<TotalEncryptEntity> payBills(@Field("bill_ids") String billIdsStr);

}
