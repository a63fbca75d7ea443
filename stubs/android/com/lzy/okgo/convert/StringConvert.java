// Stand-in for OkGo's StringConvert (com.lzy.okgo.convert): turns the server's reply body into a String.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert {

    public String convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
