/*
 * Sends MultipartRequestParams as a multipart/form-data body and hands the reply text to a Volley
 * listener. The boundary is set once per instance from the clock at construction, and
 * getBodyContentType and getBody both read that field, so the header names the delimiter the body
 * uses. getBody writes the text parts, then the parts of files that exist, then the closing
 * delimiter. The reply bytes are decoded in parseNetworkResponse and passed to the listener in
 * deliverResponse.
 */
package com.zenrenia.wankai.volley.upload;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that posts MultipartRequestParams as a multipart/form-data body built here:
 * each text part, then each file part whose file exists (others are left out). The response body
 * is delivered as a String.
 */
public class MultipartRequest extends Request<String> {

    /**
     * Multipart lines must end with CRLF, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    private final MultipartRequestParams params;
    private final Map<String, String> headers;
    private final Response.Listener<Object> mListener;
    /**
     * Fixed when the request is built, so the Content-Type header and the body written later agree
     * on it.
     */
    private final String boundary = "----WanKaiBoundary" + System.currentTimeMillis();

    public MultipartRequest(int method, MultipartRequestParams params, Map<String, String> headers, String url,
                            Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.headers = headers;
        this.mListener = listener;
        // With caching off, Volley will not answer this request from its response cache.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null headers argument yields an empty map, so callers may pass null.
        return headers != null ? headers : new HashMap<String, String>();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
                // A null value is sent as an empty part; string concatenation would otherwise
                // write the text null.
                String value = entry.getValue() == null ? "" : entry.getValue();
                // For key a with value 1 this writes the boundary line, the Content-Disposition
                // line, a blank line, then 1 and CRLF.
                write(out, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                        + value + LINE_END);
            }
            for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
                File file = entry.getValue();
                // Null entries, missing paths and directories are skipped without notice, so the
                // server gets no part for that key.
                if (file == null || !file.isFile()) {
                    continue;
                }
                // The content type is guessed from the file name's extension;
                // application/octet-stream is used when there is no guess.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_END + LINE_END);
                // The file's bytes are copied raw in 8 KB chunks between the part header and the
                // trailing CRLF.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Closed in finally so a read failure does not leave the stream open; the
                    // IOException still reaches the outer catch.
                    in.close();
                }
                write(out, LINE_END);
            }
            write(out, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // Encoded as UTF-8, so non-ASCII keys, values and file names go out as UTF-8 bytes.
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // UTF-8 is used when the reply names no charset; a charset name the platform does not
            // know throws, and the platform default decodes instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The reply text is delivered as is; no JSON parsing happens here.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Without a listener the response is dropped quietly.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
