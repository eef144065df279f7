package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口入口
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
public @interface Api {

    /**
     * 接口名称
     */
    String title();

    /**
     * 接口说明
     */
    String[] description() default {""};

    /**
     * 当前接口及其子接口的根路径
     */
    String path() default "";

    /**
     * 接口分组，与分组设置的id一致
     */
    String group() default "";

    /**
     * 废弃 不再生成该入口下的接口文档
     */
    boolean disabled() default false;

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";
}
