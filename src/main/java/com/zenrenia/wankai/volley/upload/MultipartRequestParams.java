package com.zenrenia.wankai.volley.upload;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text parts and file parts of a multipart request, kept in the order they were put.
 */
public class MultipartRequestParams {

    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        stringParams.put(key, value);
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
