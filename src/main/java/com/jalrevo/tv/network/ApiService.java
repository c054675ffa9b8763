/*
 * Declares the server calls as a Retrofit interface, and each method is a POST to a relative path
 * resolved against the client's base URL. Methods marked @FormUrlEncoded send their @Field
 * arguments as a form body. When SignInterceptor is in the client, it extends that form with
 * signing fields, while the other methods send no form. Results come back as RxJava Observables,
 * either parsed into bean types or left as a raw ResponseBody for the caller to parse. Nothing is
 * sent until an Observable is subscribed.
 */
package com.jalrevo.tv.network;

import com.jalrevo.tv.bean.PricePlanRootBean;
import com.jalrevo.tv.bean.ProductListBean;
import com.jalrevo.tv.bean.RootDataBean;
import com.jalrevo.tv.bean.RootDataListBean;
import com.jalrevo.tv.bean.VersionBean;
import com.jalrevo.tv.bean.WeatherBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    // ========== 天气相关 ==========
    @POST("prod-api/ZmSvr/tv/getWeather")
    Observable<RootDataBean<WeatherBean>> getWeather();

    // ========== 配置相关 ==========
    @FormUrlEncoded
    @POST("prod-api/ZmSvr/tv/getTvParamsList")
    Observable<ResponseBody> getTvParamsList(@Field("code") String code);

    // ========== 价格方案相关 ==========
    @FormUrlEncoded
    @POST("prod-api/ZmSvr/tv/getProductList")
    Observable<ProductListBean> getProductList(@Field("code") String objid,
                                      @Field("is_page") int ispage,
                                      @Field("androidClient") String androidClient);

    /**
     * This call has no fields, so it carries no form body. Under SignInterceptor it takes the
     * fallback branch, and its signing fields go into the query string instead.
     */
    @POST("prod-api/ZmSvr/tv/getList")
    Observable<PricePlanRootBean> getPricePlanList();

    // ========== 版本相关 ==========
    @FormUrlEncoded
    @POST("YzmSvr/version/getversion")
    Observable<RootDataListBean<VersionBean>> getVersion(@Field("vcode") String vcode,
                                                @Field("appid") String appid,
                                                @Field("clienttype") String clientype,
                                                @Field("isdebug") String isdebug);

    // ========== 会员相关 ==========
    @FormUrlEncoded
    @POST("prod-api/ZmSvr/tv/registerAccount")
    Observable<ResponseBody> registerAccount(@Field("clientname") String clientname,
                                    @Field("mobile") String mobile,
                                    @Field("code") String code,
                                    @Field("pwd") String pwd,
                                    @Field("account") String account);

    // ========== 设备相关 ==========
    @POST("prod-api/ZmSvr/tv/checkMachineSet")
    Observable<ResponseBody> checkMachineSet();

    // ========== 商品相关 ==========
    @FormUrlEncoded
    @POST("prod-api/ZmSvr/product/getAndroidProductByBarcode")
    Observable<ResponseBody> getProductByBarcode(@Field("barcode") String barcode);

    /**
     * The spid field here has the same name as a field RequestSigner adds. A form signed by
     * SignInterceptor therefore sends the stored parent store id in place of this argument.
     */
    @FormUrlEncoded
    @POST("prod-api/ZmSvr/vas/getList")
    Observable<ResponseBody> getVasList(@Field("spid") String spid,
                               @Field("sid") String sid,
                               @Field("verid") String verid);
}
