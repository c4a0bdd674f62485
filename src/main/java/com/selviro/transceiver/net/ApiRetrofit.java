/*
 * Builds one shared Retrofit client and hands out its ApiServer proxy. getInstance lazily creates
 * the single ApiRetrofit with double-checked locking. The private constructor assembles an
 * OkHttpClient whose first interceptor adds the session token from MyApp as a query parameter. In
 * debug builds a second interceptor logs the URL without the token, the request body and the
 * response JSON. Retrofit then takes the base URL from NetConfig, uses Gson for bodies and two
 * RxJava call adapters, and callers reach the network through getApiService on the singleton.
 */
package com.selviro.transceiver.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.orhanobut.logger.Logger;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.net.adapter.RxJavaHelper2CallAdapterFactory;
import com.selviro.transceiver.server.ApiServer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {

    /**
     * Used by Logger as a format string, so printParams' message fills the %s placeholder.
     */
    private String TAG = "ApiRetrofit %s";

    /**
     * In seconds; one value serves the connect, write and read timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 15;//默认超时时间

    /**
     * volatile so a thread that sees a non-null reference in the unsynchronized first check also
     * sees a fully built instance.
     */
    private static volatile ApiRetrofit apiRetrofit;
    private ApiServer apiServer;


    public static ApiRetrofit getInstance() {

        // The second check inside the lock stops two threads that both passed the first check from
        // each building an instance.
        if (apiRetrofit == null) {
            synchronized (ApiRetrofit.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    private ApiRetrofit() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Added first, so it runs before the debug interceptor and every request leaves with
            // the token attached.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                String token = MyApp.getInstance().getToken();
                // With no token the URL is sent unchanged, so calls made before login carry no
                // token parameter.
                if (!StringHelper.isEmpty(token)) {
                    HttpUrl url = request.url().newBuilder().addQueryParameter(NetConfig.Parameter.TOKEN, token).build();
                    requestBuilder = requestBuilder.url(url);
                }
                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            })
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    //错误重连
                    .retryOnConnectionFailure(true);
            // Registered after the token interceptor, so in debug it receives a URL that already
            // holds the token.
            if (MyApp.isDebug()) {
                builder.addInterceptor(interceptor);
            }
            OkHttpClient httpClient = builder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaHelper2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build();

            apiServer = retrofit.create(ApiServer.class);
        } catch (Exception e) {

        }
    }

    public ApiServer getApiService() {
        return apiServer;
    }


    private Interceptor interceptor = chain -> {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Strips the token parameter before logging so the token value is not written to the log.
        Logger.e("请求链接：：：：" + request.url().newBuilder().removeAllQueryParameters(NetConfig.Parameter.TOKEN).build().toString());
        String token = MyApp.getInstance().getToken();
        if (!ObjectUtils.isEmpty(token)) {
            // setQueryParameter replaces every existing value, so the token appears once even
            // though the first interceptor already appended it.
            urlBuilder.setQueryParameter(NetConfig.Parameter.TOKEN, token);
        }

        Request newRequest = request.newBuilder().url(urlBuilder.build()).build();
        MediaType mediaType = null;
        Response originalResponse = null;
        String json = null;
        /*===========请求耗时============= */
        long t1 = 0;
        long t2 = 0;
        try {
            t1 = System.currentTimeMillis();
            originalResponse = chain.proceed(newRequest);
            t2 = System.currentTimeMillis();

            // 读取服务器返回的json字符串，注意这个在拦截器中只能调用一次
            mediaType = originalResponse.body().contentType();
            // string() consumes the body stream, which is why a fresh body is built from json and
            // mediaType before returning.
            json = originalResponse.body().string();

            printParams(newRequest.body());
            LogUtils.e("响应json:" + json);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        if (originalResponse == null) {
            return null;
        }
        // The rebuilt body keeps the original content type, so Gson downstream still reads the
        // same JSON text.
        return originalResponse.newBuilder().body(ResponseBody.create(mediaType, json)).build();
    };

    /**
     * 调试模式下打印请求入参
     */
    private void printParams(RequestBody body) {
        if (!MyApp.isDebug())
            return;
        if (body != null) {
            // The request body is copied into a buffer so its bytes can be read as text without
            // sending anything.
            Buffer requestbuffer = new Buffer();
            try {
                body.writeTo(requestbuffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // Uses the charset named in the body's content type and falls back to UTF-8
                    // when none is given.
                    charset = contentType.charset(charset);
                }
                String params = requestbuffer.readString(charset);
                Logger.e(TAG, "请求参数： | " + params);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
