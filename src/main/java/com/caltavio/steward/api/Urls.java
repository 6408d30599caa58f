/*
 * Fixed prefix that relative image paths from the server are appended to.
 */
package com.caltavio.steward.api;

public class Urls {

    /**
     * 图片地址前缀，服务器返回的相对路径接在后面
     */
    public static final String IMAGE_URL = "http://127.0.0.1:8095/";
}
