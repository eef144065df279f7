package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口返回
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
public @interface ApiReturn {

    /**
     * 返回说明
     */
    String[] description() default {""};

    /**
     * 返回类型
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
     * 范型中的其他参数
     */
    ApiMap[] maps() default {};

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";
}
