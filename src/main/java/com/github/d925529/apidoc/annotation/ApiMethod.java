package com.github.d925529.apidoc.annotation;

import com.github.d925529.apidoc.ApiHttpMethod;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口方法
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
public @interface ApiMethod {

    /**
     * 方法说明（简略）
     */
    String title();

    /**
     * 方法说明（详述）
     */
    String[] description() default {""};

    /**
     * 请求路径（可为空）
     */
    String path();

    /**
     * 请求方式
     */
    ApiHttpMethod method();

    /**
     * 废弃 不再生成该接口文档
     */
    boolean disabled() default false;

    /**
     * 是否有公共请求头
     */
    boolean common() default true;

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";
}
