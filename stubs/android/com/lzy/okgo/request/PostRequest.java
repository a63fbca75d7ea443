// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): collects the URL, the file parts and the
// converter, and builds the OkHttp multipart/form-data request from them.
package com.lzy.okgo.request;

import com.lzy.okgo.convert.StringConvert;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String url;
    private final Map<String, File> files = new LinkedHashMap<>();
    private StringConvert converter;

    public PostRequest(String url) {
        this.url = url;
    }

    /** Adds a file part under the given name; its file name and a content type guessed from it go along. */
    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> converter(StringConvert converter) {
        this.converter = converter;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /** The converter set by the caller, or a StringConvert when none was set. */
    public StringConvert getConverter() {
        return converter != null ? converter : new StringConvert();
    }

    public RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return builder.build();
    }
}
