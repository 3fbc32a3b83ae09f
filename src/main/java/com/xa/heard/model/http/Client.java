/*
 * Builds Retrofit instances and OkHttp clients for two endpoints: the backend server and a
 * peripheral device on the local network. Each newRetrofit* factory pairs a base URL from BaseURL
 * with a newly built OkHttpClient. That client's interceptor chain decides how a request is
 * rewritten: form POSTs can gain timestamp, nonce and access_token fields, are converted into a
 * JSON body with an HMAC-MD5 signature, and get a rewritten User-Agent at the network layer. Token
 * state (access token, expiry, refresh token) lives in SPUtils preferences, which the token
 * interceptor reads and refreshes synchronously. Every factory call creates a separate client with
 * its own in-memory cookie store.
 */
package com.xa.heard.model.http;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xa.heard.AApplication;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.TokenBean;
import com.xa.heard.model.convert.GsonConverterFactory;
import com.xa.heard.model.convert.string.StringConverterFactory;
import com.xa.heard.model.manager.LoginManager;
import com.xa.heard.model.manager.TokenManager;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds only static members; per-client state exists only in each anonymous CookieJar's map.
 */
public class Client {

    private final static String BASE_IP; //基础IP
    private final static String DEVICE_IP; //外设基础IP

    static {
        // Both base URLs are read from system properties once, when Client is initialised, so
        // setting the property later has no effect. Retrofit rejects a base URL that does not end
        // in "/", so an override must keep the trailing slash.
        BASE_IP = System.getProperty("heard.base_url", "http://203.0.113.10:8082/"); //线上IP地址

        DEVICE_IP = System.getProperty("heard.device_url", "http://192.168.8.8/api/"); //外设基础IP地址
    }

    private static Context mContext;

    /**
     * Each constant carries one of the two base URLs; callers pass a constant to a factory instead
     * of a raw string.
     */
    public enum BaseURL {

        URL(BASE_IP), DeviceUrl(DEVICE_IP);

        BaseURL(String url) {
            value = url;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * The client from newClient adds only logging and cookies, so form bodies go out form-encoded
     * and unsigned. Responses are parsed by the Gson converter, and service methods may return
     * RxJava Observables.
     */
    public static Retrofit newRetrofit(BaseURL baseURL) {

        return new Retrofit.Builder()

                .baseUrl(baseURL.getValue())
                .client(newClient())

                // 为Retrofit添加转换器(这样的话服务返回的数据可以直接转换为实体类)
                .addConverterFactory(GsonConverterFactory.create())

                // 添加RxJava回调适配器,手动添加RxJava对Retrofit进行扩展的支持(这样的话，请求服务的时候可以返回Observable对象)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Same client as newRetrofit, but the String converter hands response bodies back as raw
     * strings instead of parsed beans.
     */
    public static Retrofit newRetrofitString(BaseURL baseURL) {
        return new Retrofit.Builder()
                .baseUrl(baseURL.getValue())
                .client(newClient())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Uses the signing chain from newClientNotTokenInterceptor. The token interceptor uses this
     * instance to call the refresh endpoint, so the refresh call does not pass back through token
     * handling itself.
     */
    public static Retrofit newRetrofitNoToken(BaseURL baseUrl) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl.getValue())
                .client(newClientNotTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 无转换的Retrofit 外设用
     */
    public static Retrofit newRetrofitNoConvertDevice(BaseURL baseUrl) {
        // No call adapter is registered, so service methods must return Call. Callbacks of
        // enqueued calls are posted to the main thread through MAIN_THREAD. Form POSTs are
        // converted to JSON by addDeviceParamsInterceptor.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.getValue())
                .client(newDeviceClient())
                .addConverterFactory(StringConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * 基于外设状态获取String类型
     */
    public static Retrofit newDeviceRetrofitForString(BaseURL baseURL) {

        // The client sends bodies untouched apart from logging. No callback executor is set, so
        // Retrofit's platform default decides where callbacks run.
        return new Retrofit.Builder()
                .baseUrl(baseURL.getValue())
                .client(newDeviceClient2())
                .addConverterFactory(StringConverterFactory.create())
                .build();
    }


    /**
     * 基于外设状态获取String类型
     */
    public static Retrofit newDeviceRetrofitBody(BaseURL baseURL) {

        // Same client and converter as newDeviceRetrofitForString; the only difference is that
        // callbacks are explicitly posted to the main looper.
        return new Retrofit.Builder()
                .baseUrl(baseURL.getValue())
                .client(newDeviceClient2())
                .addConverterFactory(StringConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * Runs the callbacks of enqueued Calls on the main thread, as Retrofit does on Android; Retrofit
     * only detects Android by the VM name (Dalvik), so a JVM host would run them on OkHttp's thread.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler bound to the main looper is created for every command. This requires
            // the Android main looper to exist when a callback is delivered.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };


    /**
     * 初始化OKhttpClient
     */
    private static OkHttpClient newClient() {
        // Retries on connection failure, with a 20 s connect timeout and a 15 s read timeout; the
        // other clients in this class use the same values.
        return new OkHttpClient.Builder()
                .addInterceptor(initLoggingInterceptor())
                .retryOnConnectionFailure(true)

                .connectTimeout(20, TimeUnit.SECONDS)  //链接超时
                .readTimeout(15, TimeUnit.SECONDS)      //读取超时
                .cookieJar(new CookieJar() {
                    // Keyed by a URL rebuilt from the host alone, so cookies are shared across all
                    // paths, ports and schemes of one host. Each response's cookie list replaces
                    // the whole stored list for that host. For example, cookies set by a response
                    // from /a on host h are what a later request to /b on h receives.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        //可以做一些cookies的特殊处理
                        cookieStore.put(new HttpUrl.Builder().scheme("http").host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme("http").host(url.host()).build());
                        // The CookieJar contract expects a list, so a host with nothing stored
                        // gets an empty one.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }


    /**
     * 不带token拦截器的Client
     */
    private static OkHttpClient newClientNotTokenInterceptor() {
        // Application interceptors run in the order added. The base interceptor first appends
        // timestamp, nonce and access_token to the form. The signing interceptor then reads that
        // form and turns it into JSON, and the logger sees the final JSON request. Swapping the
        // first two would break this, because the base step only acts on FormBody and would find
        // JSON instead. LogInterceptor, as a network interceptor, runs after all of them.
        return new OkHttpClient.Builder()
                .addInterceptor(initBaseInterceptor())
                .addNetworkInterceptor(LogInterceptor())
                .addInterceptor(addSigParamsInterceptor()) //配置签名参数
                .addInterceptor(initLoggingInterceptor())  //添加日志拦截器
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)  //链接超时
                .readTimeout(15, TimeUnit.SECONDS)      //读取超时
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        //可以做一些cookies的特殊处理
                        cookieStore.put(new HttpUrl.Builder().scheme("http").host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme("http").host(url.host()).build());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }

    /**
     * newDeviceClient() 请求外设的Client
     */
    private static OkHttpClient newDeviceClient() {
        // Has the device JSON conversion but no base interceptor. The timestamp, nonce and
        // access_token fields are therefore present only if the caller put them in the form.
        return new OkHttpClient.Builder()
                .addInterceptor(addDeviceParamsInterceptor()) //配置签名参数
                .addInterceptor(initLoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)  //链接超时
                .readTimeout(15, TimeUnit.SECONDS)      //读取超时
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        //可以做一些cookies的特殊处理
                        cookieStore.put(new HttpUrl.Builder().scheme("http").host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme("http").host(url.host()).build());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }

    private static OkHttpClient newDeviceClient2() {
        // Only logging and cookies: form POSTs reach the device form-encoded, exactly as the
        // service built them.
        return new OkHttpClient.Builder()
                .addInterceptor(initLoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)  //链接超时
                .readTimeout(15, TimeUnit.SECONDS)      //读取超时
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        //可以做一些cookies的特殊处理
                        cookieStore.put(new HttpUrl.Builder().scheme("http").host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme("http").host(url.host()).build());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }


    private static OkHttpClient newDeviceClientDeviceParams() {
        // Same interceptor chain as newDeviceClient, built as a separate instance with its own
        // cookie store.
        return new OkHttpClient.Builder()
                .addInterceptor(addDeviceParamsInterceptor())
                .addInterceptor(initLoggingInterceptor())
                .retryOnConnectionFailure(true)

                .connectTimeout(20, TimeUnit.SECONDS)  //链接超时
                .readTimeout(15, TimeUnit.SECONDS)      //读取超时
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        //可以做一些cookies的特殊处理
                        cookieStore.put(new HttpUrl.Builder().scheme("http").host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme("http").host(url.host()).build());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }

    /**
     * 配置日志拦截器
     */
    private static HttpLoggingInterceptor initLoggingInterceptor() {

        // BODY logs request and response lines, headers and full bodies. Each line is written at
        // error level under the tag "OkHttpClient".
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // 新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("OkHttpClient", "OkHttpMessage:" + message);
            }
        });

        // BODY显示所有信息
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    /**
     * For a POST with a FormBody, builds a new form holding the original fields plus timestamp,
     * nonce and access_token. Any other method or body type passes through unchanged. The rebuilt
     * request copies only the URL and the new body, so headers set on the original request are not
     * carried into it.
     */
    private static Interceptor initBaseInterceptor() {

        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Response response = null;

                FormBody.Builder newBuilder = new FormBody.Builder();
                if (originalRequest != null) {
                    if ("POST".equals(originalRequest.method()) && originalRequest.body()
                            instanceof FormBody) {

                        FormBody oidFormBody = (FormBody) originalRequest.body();
                        for (int i = 0; i < oidFormBody.size(); i++) {
                            // addEncoded copies each pair in its already-encoded form, so values
                            // are not percent-encoded a second time.
                            newBuilder.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                            Log.e(oidFormBody.encodedName(i), oidFormBody.value(i));
                        }

                        // add() encodes the UTC timestamp text, while the nonce is inserted with
                        // addEncoded exactly as SecurityUtils returns it.
                        newBuilder.add("timestamp", TimeUtils.Local2UTC());
                        newBuilder.addEncoded("nonce", SecurityUtils.getNonce());
                        // The stored token is added only when the URL is not on isNeedToken's
                        // exclusion list and the form has no access_token field. In every other
                        // case an empty access_token field is appended, so the field is present in
                        // every rebuilt form. For example, a POST to .../user/v1/login gets
                        // access_token "".
                        if (isNeedToken(originalRequest) && !alreadyHasAuthorizationHeader(originalRequest)) {
                            newBuilder.add("access_token", (String) SPUtils.get(AApplication.getContext(), "accessToken", ""));
                        } else {
                            newBuilder.add("access_token", "");
                        }


                        Request post = new Request.Builder()
                                .url(originalRequest.url())
                                .post(newBuilder.build())
                                .build();

                        response = chain.proceed(post);
                    } else {
                        response = chain.proceed(originalRequest);
                    }
                } else {
                    // A null request ends the call with an IOException instead of proceeding.
                    throw new IOException();
                }

                return response;
            }
        };
    }

    /**
     * Running as a network interceptor, it sees the User-Agent that OkHttp's bridge has already
     * filled in, so removing and re-adding replaces OkHttp's default value. It also reads each
     * response body fully into memory before handing back a copy.
     */
    private static Interceptor LogInterceptor() {

        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // Build new request
                Request.Builder builder = request.newBuilder();
                // 删除 User-Agent
                builder.removeHeader("User-Agent");

                // 重写调用 User-Agent
                builder.addHeader("User-Agent", getUserAgent());

                Request build = builder.build();

                Response response = chain.proceed(build);

                // The original content type is kept so the rebuilt body keeps its charset for the
                // converters downstream.
                MediaType mediaType = response.body().contentType();
                String content = response.body().string();

                // 此处使用response.body().string()拿到数据后，会使OKhttp内部自动关闭接口，
                // 因此必须要再关联新的body对象给response
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }
        };
    }

    /**
     * 获取用户Agent
     */
    private static String getUserAgent() {

        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17. Older devices, or any exception from
        // the WebView call, fall back to the http.agent system property.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(AApplication.getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                //ASCII 字符在键盘上的表示范围是：32~126；
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        // An app-specific token is appended after the escaped platform agent.
        return sb.toString() + " Heardlearn-Android/1.0.4";
    }


    /**
     * 判断是不是已经有了token
     */
    private static boolean alreadyHasAuthorizationHeader(Request request) {
        // Inspects form fields, not HTTP headers. It returns true only for a form POST containing
        // a field whose encoded name is access_token.
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody oidFormBody = (FormBody) request.body();
            for (int i = 0; i < oidFormBody.size(); i++) {
                if ("access_token".equals(oidFormBody.encodedName(i))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * For a form POST, rewrites the form as a JSON object and adds a signature, sending it with a
     * "source: AN" header. Name suffixes pick the JSON type: "page-INT"="2" becomes "page":2,
     * "id-LONG"="7" becomes "id":7, and "ids-ARRAY"="[1,2]" becomes "ids":[1,2]. Other fields stay
     * strings. Non-form requests pass through unchanged.
     */
    private static Interceptor addSigParamsInterceptor() {

        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Response response = null;
                if (chain.request() != null) {
                    Request request = chain.request();
                    if ("POST".equals(request.method()) && request.body() instanceof FormBody) {

                        FormBody oidFormBody = (FormBody) request.body();
                        Map<String, String> paramMap = new HashMap<String, String>();

                        JSONObject requesParamsJson = new JSONObject();
                        try {
                            for (int i = 0; i < oidFormBody.size(); i++) {

                                //long 类型赋值
                                if (oidFormBody.name(i).endsWith("-LONG")) {
                                    String name = oidFormBody.name(i).replace("-LONG", "");
                                    // replace removes every occurrence of the suffix text, not
                                    // only the trailing one. A value that does not parse as a
                                    // number throws NumberFormatException, which the JSONException
                                    // handler below does not catch.
                                    requesParamsJson.put(name, Long.parseLong(oidFormBody.value(i)));
                                } else if (oidFormBody.name(i).endsWith("-INT")) { //int 类型赋值
                                    String name = oidFormBody.name(i).replace("-INT", "");
                                    requesParamsJson.put(name, Integer.parseInt(oidFormBody.value(i)));
                                } else if (oidFormBody.name(i).endsWith("-ARRAY")) { //JsonArray字符串定义
                                    String name = oidFormBody.name(i).replace("-ARRAY", "");
                                    //JSON数组字符串转为JSONArray
                                    JSONArray jsonArray = new JSONArray(oidFormBody.value(i));
                                    requesParamsJson.put(name, jsonArray);
                                } else {// String 类型赋值
                                    requesParamsJson.put(oidFormBody.name(i), oidFormBody.value(i));
                                }

                                // Only access_token, timestamp and nonce feed the signature.
                                // Fields are matched by encoded name, but their decoded values are
                                // signed. If a name appears twice, the later value overwrites the
                                // earlier one, both here and in the JSON object.
                                if ("access_token".equals(oidFormBody.encodedName(i))) {

                                    paramMap.put(oidFormBody.encodedName(i), oidFormBody.value(i));

                                } else if ("timestamp".equals(oidFormBody.encodedName(i))) {
                                    paramMap.put(oidFormBody.encodedName(i), oidFormBody.value(i));
                                } else if ("nonce".equals(oidFormBody.encodedName(i))) {
                                    paramMap.put(oidFormBody.encodedName(i), oidFormBody.value(i));
                                }
                            }
                            // NetUtils.formatUrlMap turns the three collected fields into the
                            // string that gets signed. That string is then HMAC-MD5'd with
                            // HttpConstans.SIG_KEY and stored in the JSON under
                            // HttpConstans.SIG_NAME.
                            String sig_str = NetUtils.formatUrlMap(paramMap);//获取签名MD5字串

                            final String key = HttpConstans.SIG_KEY; //密钥

                            String HmacMd5Str = SecurityUtils.getHmacMd5Str(sig_str, key);

                            requesParamsJson.put(HttpConstans.SIG_NAME, HmacMd5Str);

                        } catch (JSONException e) {
                            // When a JSON step fails, whatever fields were added so far are still
                            // sent. If the failure comes before the signature line, the body has
                            // no signature.
                            e.printStackTrace();

                            //JSON异常的时候  还是要拼接RequestBody

                            RequestBody jsonRequestBody = RequestBody.create(
                                    MediaType.parse("application/json"), requesParamsJson.toString());

                            //打印JSON请求串
                            Log.e("jsonRequestBody", requesParamsJson.toString());

                            // Like the normal path below, this builds a fresh request: only the
                            // URL, the "source" header and the JSON body are set, so other
                            // original headers are not carried over.
                            Request post = new Request.Builder()
                                    .addHeader("source", "AN")
                                    .url(request.url())
                                    .post(jsonRequestBody)
                                    .build();

                            return chain.proceed(post);
                        }

                        RequestBody jsonRequestBody = RequestBody.create(
                                MediaType.parse("application/json"), requesParamsJson.toString());

                        //打印JSON请求串
                        Log.e("jsonRequestBody", requesParamsJson.toString());

                        Request post = new Request.Builder()
                                .url(request.url())
                                .addHeader("source", "AN")
                                .post(jsonRequestBody)
                                .build();

                        return chain.proceed(post);
                    } else {
                        response = chain.proceed(request);
                    }
                } else {
                    throw new IOException();
                }
                return response;
            }
        };
    }


    //******************************* 外设要用的拦截器  *****************************************************************

    /**
     * 基于外设 定义签名拦截器
     */
    private static Interceptor addDeviceParamsInterceptor() {

        // Applies the same suffix-typed form-to-JSON conversion as addSigParamsInterceptor and
        // adds the "source: AN" header. Its signature input leaves nonce out, and the outgoing
        // JSON contains only the converted form fields.
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Response response = null;
                if (chain.request() != null) {
                    Request request = chain.request();
                    if ("POST".equals(request.method()) && request.body() instanceof FormBody) {

                        FormBody oidFormBody = (FormBody) request.body();
                        Map<String, String> paramMap = new HashMap<String, String>();

                        JSONObject requesParamsJson = new JSONObject();
                        try {
                            for (int i = 0; i < oidFormBody.size(); i++) {

                                //long 类型赋值
                                if (oidFormBody.name(i).endsWith("-LONG")) {
                                    String name = oidFormBody.name(i).replace("-LONG", "");
                                    requesParamsJson.put(name, Long.parseLong(oidFormBody.value(i)));
                                } else if (oidFormBody.name(i).endsWith("-INT")) { //int 类型赋值
                                    String name = oidFormBody.name(i).replace("-INT", "");
                                    requesParamsJson.put(name, Integer.parseInt(oidFormBody.value(i)));
                                } else if (oidFormBody.name(i).endsWith("-ARRAY")) { //JsonArray字符串定义
                                    String name = oidFormBody.name(i).replace("-ARRAY", "");
                                    //JSON数组字符串转为JSONArray
                                    JSONArray jsonArray = new JSONArray(oidFormBody.value(i));
                                    requesParamsJson.put(name, jsonArray);
                                } else {// String 类型赋值
                                    requesParamsJson.put(oidFormBody.name(i), oidFormBody.value(i));
                                }

                                // Only access_token and timestamp are collected here, matched by
                                // encoded name.
                                if ("access_token".equals(oidFormBody.encodedName(i))) {

                                    paramMap.put(oidFormBody.encodedName(i), oidFormBody.value(i));
                                } else if ("timestamp".equals(oidFormBody.encodedName(i))) {
                                    paramMap.put(oidFormBody.encodedName(i), oidFormBody.value(i));
                                }
                            }
                            String sig_str = NetUtils.formatUrlMap(paramMap);//获取签名MD5字串

                            final String key = HttpConstans.SIG_KEY; //密钥

                            // 签名已计算，但不放入请求参数
                            String HmacMd5Str = SecurityUtils.getHmacMd5Str(sig_str, key);

                        } catch (JSONException e) {
                            // On a JSON failure, the partial object is sent as the body, just as
                            // in the server-side interceptor.
                            e.printStackTrace();

                            //JSON异常的时候  还是要拼接RequestBody

                            RequestBody jsonRequestBody = RequestBody.create(
                                    MediaType.parse("application/json"), requesParamsJson.toString());

                            //打印JSON请求串
                            Log.e("jsonRequestBody", requesParamsJson.toString());

                            Request post = new Request.Builder()
                                    .addHeader("source", "AN")
                                    .url(request.url())
                                    .post(jsonRequestBody)
                                    .build();

                            return chain.proceed(post);
                        }

                        RequestBody jsonRequestBody = RequestBody.create(
                                MediaType.parse("application/json"), requesParamsJson.toString());

                        //打印JSON请求串
                        Log.e("jsonRequestBody", requesParamsJson.toString());

                        Request post = new Request.Builder()
                                .url(request.url())
                                .addHeader("source", "AN")
                                .post(jsonRequestBody)
                                .build();

                        return chain.proceed(post);
                    } else {
                        response = chain.proceed(request);
                    }
                } else {
                    throw new IOException();
                }
                return response;
            }
        };
    }

    //******************************* Token 拦截器  *****************************************************************

    /**
     * 定义token拦截器
     */

    private static Interceptor initTokenterceptor() {
        // Builds an interceptor that makes sure the stored access token is fresh before a request
        // proceeds. Its try block only wraps object creation, so the method returns the new
        // interceptor.
        Interceptor interceptor = null;
        try {
            {
                interceptor = new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response;
                        if (chain.request() != null) {
                            Request request = chain.request();
                            // URLs on isNeedToken's exclusion list, such as login or the refresh
                            // call itself, skip all token handling.
                            if (!isNeedToken(request)) {
                                return chain.proceed(request);
                            }

                            // The expiry is stored as a string under "expiresIn", with "" as the
                            // default. TimeUtils.isNeedRefreshToken decides from it whether a
                            // refresh is due.
                            String expires = (String) SPUtils.get(AApplication.getContext(), "expiresIn", "");

                            Log.e("expires", "expires" + expires);

                            // 等待其他线程刷新token完成
                            while (TokenManager.initIntent().isRefreshing) {
                                try {
                                    // Polls in 500 ms steps while TokenManager reports that a
                                    // refresh is under way. This method only reads the flag and
                                    // does not set it. An interrupt is logged and the loop
                                    // continues.
                                    Thread.currentThread().sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (TimeUtils.isNeedRefreshToken(expires)) {
                                // The refresh goes through the no-token Retrofit instance. Its
                                // base interceptor sends an empty access_token because
                                // token_refresh is excluded by isNeedToken.
                                UserApi service = Client.newRetrofitNoToken(Client.BaseURL.URL).create(UserApi.class);

                                String refreshtoken = (String) SPUtils
                                        .get(AApplication.getContext(), "refreshToken", "");

                                String client_uuid = SecurityUtils.getDeviceUNID(AApplication.getContext());

                                Call<String> call = service.refreshTokenSyn(refreshtoken, client_uuid);

                                try {
                                    // execute() runs synchronously on the interceptor's thread, so
                                    // the original request waits for the refresh to finish.
                                    retrofit2.Response<String> response1 = call.execute();

                                    // For a non-2xx response the body is null. Gson returns null
                                    // for null input, the dereference that follows throws, and the
                                    // catch below turns that into an IOException.
                                    String newToken = response1.body();

                                    Gson gson = new Gson();

                                    // The anonymous TypeToken subclass captures the generic type
                                    // ResultBean<TokenBean>, so Gson can build the nested bean.
                                    Type type = new TypeToken<ResultBean<TokenBean>>() {
                                    }.getType();

                                    ResultBean<TokenBean> tokenBean = gson.fromJson(newToken, type);

                                    // On success, all three values are written back. Later
                                    // requests that read "accessToken" from preferences then use
                                    // the new token.
                                    if (tokenBean.isRet()) {
                                        Log.e("USER_EXPIRES_IN", tokenBean.getData().getExpires_in());

                                        SPUtils.put(AApplication.getContext(), "accessToken",
                                                tokenBean.getData().getAccess_token());
                                        SPUtils.put(AApplication.getContext(), "expiresIn",
                                                tokenBean.getData().getExpires_in());
                                        SPUtils.put(AApplication.getContext(), "refreshToken",
                                                tokenBean.getData().getRefresh_token());
                                    } else {
                                        Log.e("USER_ACCESS_TOKEN false", tokenBean.getData().getAccess_token());

                                        String refreshto = (String) SPUtils
                                                .get(AApplication.getContext(), "refreshToken", "");

                                        Log.e("USER_ACCESS_TOKEN false", refreshto + "");

                                        LoginManager loginManager = LoginManager.initIntent();

                                        // When the refresh is rejected, a login attempt is made
                                        // through LoginManager using the current activity.
                                        if (loginManager.login(SysIntentUtils.getActivity())) {
                                            Log.e("USER_ACCESS_Log success", "~~~");
                                        } else {
                                            Log.e("USER_ACCESS_Log false", "~~~");
                                            if (AApplication.getInstance() != null) {
                                                //如果当前不是登录界面的话就开启登录界面，否则直接关闭当前请求
                                                if (!LoginActivity.isCreated && !(SysIntentUtils.getActivity()
                                                        instanceof LoginActivity)) {
                                                    SPUtils.remove(AApplication.getInstance(), "userId");
                                                    Intent intent = new Intent(AApplication.getInstance(),
                                                            LoginActivity.class);
                                                    // NEW_TASK is needed to start an activity from the
                                                    // application context; CLEAR_TASK removes the
                                                    // existing back stack.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    if (SysIntentUtils.isExistMainActivity(MainActivity.class)) {
                                                        // Tells the login screen that a MainActivity
                                                        // instance exists, so it can go there after logging
                                                        // in.
                                                        intent.putExtra("needToMain", true);
                                                    }
                                                    AApplication.getInstance().startActivity(intent);
                                                }
                                                // The original request proceeds unchanged even after
                                                // redirecting to login. The server decides how to
                                                // answer it.
                                                return chain.proceed(request);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure during refresh, parsing or login becomes a plain
                                    // IOException, so OkHttp reports the call as failed.
                                    throw new IOException();
                                }

                                // The request object was built before the refresh. Only
                                // interceptors that read the preference afterwards see the new
                                // token.
                                response = chain.proceed(request);
                            } else {
                                response = chain.proceed(request);
                            }

                            return response;
                        } else {
                            throw new IOException();
                        }
                    }
                };
            }
        } catch (Exception e) {
        }

        return interceptor;

    }

    //******************************* 判断是不是需要token 拦截器  *****************************************************************
    private static boolean isNeedToken(Request request) {

        // Compares suffixes of the full URL string, which includes the query. For example,
        // ".../user/v1/login" returns false, but ".../user/v1/login?x=1" returns true because the
        // query breaks the suffix match.
        if (!request.url().toString().endsWith("user/v1/login")
                && !request.url().toString().endsWith("/blogmanager/user/check_update")
                && !request.url().toString().endsWith("user/v1/regist_phone")
                && !request.url().toString().endsWith("user/v1/vcode/send")
                && !request.url().toString().endsWith("user/v1/vcode/send")
                && !request.url().toString().endsWith("user/v1/password_reset")
                && !request.url().toString().endsWith("user/v1/token_refresh")) {
            return true;
        } else {
            return false;
        }
    }
}
