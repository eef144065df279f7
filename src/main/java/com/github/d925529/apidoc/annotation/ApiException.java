package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 异常返回
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
@Repeatable($ApiExceptions.class)
public @interface ApiException {

    /**
     * 异常说明
     */
    String[] description() default {""};

    /**
     * 异常代码
     * 基本不可能直接在程序中获取到
     */
    String code() default "";

    /**
     * 废弃 不再生成该异常说明文档
     */
    boolean disabled() default false;

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";
}
