package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Map childs
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
public @interface ApiMap5 {
    /**
     * 字段名
     */
    String name();

    /**
     * 字段说明
     */
    String title();

    /**
     * 字段描述
     */
    String[] description() default {""};

    /**
     * 是否必传
     */
    boolean required() default true;

    /**
     * 参数类型
     * 如果是集合、数组、自定义对象类型，只需填Map、List
     * 如果有范型，需要再加上maps标签
     */
    Class<?> type();

    /**
     * 集合或数组类型中的范型参数
     * 没有时多层集合需要设置ApiMap.type设置下层类型
     */
    Class<?> elementType() default byte.class;

    /**
     * 废弃 不再生成该接口文档
     */
    boolean disabled() default false;

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";

    /**
     * 范型中的其他参数
     */
    ApiMap6[] maps() default {};
}
