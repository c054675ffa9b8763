/*
 * OkHttp interceptor that adds RequestSigner's fields and signature to outgoing requests before
 * passing them down the chain. intercept chooses a path for each request. Addresses with a fixed
 * marker are rebuilt without signing, and GET requests get the fields as query parameters. POST
 * requests get them in a form or multipart body, and any other POST body falls back to the query
 * string. Each call works only on local copies of the request. Signing may write a device id to
 * SharedPreferences on first use.
 */
package com.jalrevo.tv.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {
    private String timestamp;
    public SignInterceptor() {
        timestamp = String.valueOf(System.currentTimeMillis());
    }
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().url().toString();
        // The query string is cut off so the marker check below sees only the address itself.
        if(!"".equals(url) && url.contains("?")){
            url = url.substring(0,url.indexOf('?'));
        }
        HttpUrl currentUrl = HttpUrl.parse(url);//每个请求自己的地址, 并发请求互不覆盖
        // Addresses containing this marker never reach RequestSigner, so they leave without store,
        // device or sign fields.
        if (currentUrl.url().toString().contains("shouqianba")) {
            currentUrl = HttpUrl.parse(currentUrl.url().toString().replace("http://yun.host.example/", ""));
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder builder = httpUrl.newBuilder();

            Set<String> queryParameterNameSet = httpUrl.queryParameterNames();
            List<String> queryParameterNames = new ArrayList<>();
            queryParameterNames.addAll(queryParameterNameSet);
            TreeMap<String, String> params = new TreeMap<>();
            for (int i = 0; i < queryParameterNames.size(); i++) {
                String value = "";
                if (httpUrl.queryParameterValues(queryParameterNames.get(i)) != null && httpUrl.queryParameterValues(queryParameterNames.get(i)).size() > 0) {
                    value = httpUrl.queryParameterValues(queryParameterNames.get(i)).get(0);
                }
                params.put(queryParameterNames.get(i), value);
            }
            String namelist = Collections.singletonList(queryParameterNames).toString();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String httpparam = URLDecoder.decode(entry.getValue(), "UTF-8");

                if (namelist.contains(entry.getKey())) {
                } else {
                    builder.addQueryParameter(entry.getKey(), httpparam);
                }
            }
            httpUrl = builder.build();
            request = request.newBuilder().url(httpUrl).build();
        } else if (request.method().equals("GET")) {
            request = signGetRequest(request);
        } else if (request.method().equals("POST")) {
            request = signPostRequest(request);
        }
        return chain.proceed(request);
    }

    /**
     * Existing query parameters are copied into a sorted map, taking the first value of a repeated
     * name, and signParams then adds its fields to that map.
     */
    private static Request signGetRequest(Request request) throws UnsupportedEncodingException {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();

        Set<String> queryParameterNameSet = httpUrl.queryParameterNames();
        List<String> queryParameterNames = new ArrayList<>();
        queryParameterNames.addAll(queryParameterNameSet);
        TreeMap<String, String> params = new TreeMap<>();
        for (int i = 0; i < queryParameterNames.size(); i++) {
            String value = "";
            if (httpUrl.queryParameterValues(queryParameterNames.get(i)) != null && httpUrl.queryParameterValues(queryParameterNames.get(i)).size() > 0) {
                value = httpUrl.queryParameterValues(queryParameterNames.get(i)).get(0);
            }
            params.put(queryParameterNames.get(i), value);
        }

        // namelist is the string form of the original names, e.g. "[[code, page]]". An entry is
        // appended only when its key is not found in that string, so original parameters are not
        // added twice.
        String namelist = Collections.singletonList(queryParameterNames).toString();
        for (Map.Entry<String, String> entry : signParams(params).entrySet()) {
            // Values are URL-decoded because addQueryParameter encodes them again.
            String httpparam = URLDecoder.decode(entry.getValue(), "UTF-8");
            if (namelist.contains(entry.getKey())) {
            } else {
                builder.addQueryParameter(entry.getKey(), httpparam);
            }
        }
        httpUrl = builder.build();
        return request.newBuilder().url(httpUrl).build();
    }

    /**
     * Form bodies are rebuilt with the signing fields merged in, and multipart bodies get extra
     * parts. Any other body, including the empty one Retrofit sends for a POST without fields, is
     * signed through the query string.
     */
    private static Request signPostRequest(Request request) throws UnsupportedEncodingException {
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            TreeMap<String, String> signMap = new TreeMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                // FormBody exposes encoded pairs. Values are decoded so the signature covers plain
                // text, while names are kept in their encoded form.
                String keynamevalue = URLDecoder.decode(formBody.encodedValue(i), "UTF-8");
                signMap.put(formBody.encodedName(i), keynamevalue);
            }
            // The new form holds the original and signing fields in key order. A signing field
            // named like an original one, such as spid, replaces its value.
            for (Map.Entry<String, String> entry : signParams(signMap).entrySet()) {
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            formBody = bodyBuilder.build();
            request = request.newBuilder().post(formBody).build();
        } else if (request.body() instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) request.body();
            // The rebuilt body is always multipart/form-data, whatever subtype the original had.
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            List<MultipartBody.Part> oldParts = multipartBody.parts();
            List<MultipartBody.Part> parts = new ArrayList<>();
            parts.addAll(oldParts);
            TreeMap<String, String> params = new TreeMap<>();
            // Existing parts are never read, so the signature covers only the added fields, which
            // are appended as form-data parts after the originals.
            for (Map.Entry<String, String> entry : signParams(params).entrySet()) {
                MultipartBody.Part part = MultipartBody.Part.createFormData(entry.getKey(), entry.getValue());
                parts.add(part);
            }
            for (MultipartBody.Part part : parts) {
                multipartBodyBuilder.addPart(part);
            }
            multipartBody = multipartBodyBuilder.build();
            request = request.newBuilder().post(multipartBody).build();
        } else {
            request = signGetRequest(request);
        }
        return request;
    }

    private static TreeMap<String, String> signParams(TreeMap<String, String> params) {
        return RequestSigner.signParams(params);
    }
}
