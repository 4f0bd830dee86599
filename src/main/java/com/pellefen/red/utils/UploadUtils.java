/*
 * Turns a map into an unbuilt OkHttp multipart form, one part per entry, so callers can still add
 * parts before build().
 */
package com.pellefen.red.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传表单：File 作为文件部分（名字就是 key），其余作为普通字段
 */
public class UploadUtils {

    public static MultipartBody.Builder getBuilder(HashMap<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            } else {
                // A null value is sent as the text "null".
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder;
    }
}
