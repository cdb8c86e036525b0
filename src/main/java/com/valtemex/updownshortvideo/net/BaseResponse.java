package com.valtemex.updownshortvideo.net;

/**
 * The server's answer: code 0 is success; any other code is a refusal with msg saying why.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;
    public String url;

    /**
     * A missing code parses as 0, so it counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
