/*
 * Probes a URL with a single HTTP POST and reports the outcome as a display string. It returns the
 * success text only when the server answers with status 200, and the failure text for any other
 * status or any exception. Each call builds its own client and shuts its connection manager down
 * before returning, so no connection state is shared between calls.
 */
package com.jalrevo.tv.other;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public final class NetworkChecker {


    public static String checkConnection(String url) {
        HttpClient client = new DefaultHttpClient();
        // Connect timeout in milliseconds: 45000 means up to 45 seconds of waiting before the
        // attempt fails.
        HttpConnectionParams.setConnectionTimeout(client.getParams(),45000);
        client.getParams().setParameter(
                CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        StatusLine status = null;
        HttpResponse response = null;
        // Starts as the failure text, so every path that doesn't reach the status-200 check
        // returns it.
        String content = "连接失败";
        try {
            HttpPost request = new HttpPost(url);
            response = client.execute(request);
            status = response.getStatusLine();
            if (status != null && status.getStatusCode() == 200)
                content = "连接成功";
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and exception paths, releasing the client's connections each
            // call.
            client.getConnectionManager().shutdown();
        }
        return content;
    }
}
