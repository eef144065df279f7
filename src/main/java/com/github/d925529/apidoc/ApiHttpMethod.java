/*
 * Lists the eight HTTP request methods an API method annotation can declare.
 */
package com.github.d925529.apidoc;

/**
 * 请求方式
 *
 */
public enum ApiHttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    PATCH,
    DELETE,
    OPTIONS,
    TRACE
}
