/*
 * Low-level HTTP helper: post sends a form-encoded POST and turns I/O failures into an
 * HttpCallResult instead of throwing, and form builds the field map that post takes from
 * alternating keys and values.
 */
package com.solsavio.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtility {
    /**
     * Milliseconds, applied separately to connecting and to each read, so one call can take longer
     * than this in total.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Posts the fields form-encoded (UTF-8). A timeout gives state 408, a failure without an
     * answer state -1 with the error text; otherwise the HTTP status and the body.
     */
    protected HttpCallResult post(String url, HashMap<String, String> fields) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // HashMap order sets the field order in the body, so that order is not fixed; a null
            // value is sent as an empty string.
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int state = conn.getResponseCode();
            // A status of 400 or above is read from the error stream, which may be null, and then
            // the body is empty.
            InputStream in = state >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            return new HttpCallResult(state, buf.toString("UTF-8"));
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so its catch has to come before the
            // general one for a timeout to give 408.
            return new HttpCallResult(408, e.toString());
        } catch (IOException e) {
            return new HttpCallResult(-1, e.toString());
        } finally {
            // The connection is disconnected after the return value is built, on the error paths
            // as well.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The form fields of a request from key/value pairs. */
    protected static HashMap<String, String> form(String... keyValues) {
        HashMap<String, String> fields = new HashMap<String, String>();
        // Pairs are read two at a time; a trailing key without a value is dropped, e.g.
        // ("a","1","b") gives {a=1}, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            fields.put(keyValues[i], keyValues[i + 1]);
        }
        return fields;
    }
}
