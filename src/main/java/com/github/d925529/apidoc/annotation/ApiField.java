package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段说明
 *
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@Inherited
public @interface ApiField {

    /**
     * 属性名称
     * 默认时取字段名（字段名与变量名不同时，先取字段标注的变量名）
     */
    String value() default "";

    /**
     * 属性说明
     */
    String[] description() default {""};

    /**
     * 废弃 不再生成该字段文档
     */
    boolean disabled() default false;

    /**
     * 是否必传
     */
    boolean required() default true;

    /**
     * 是否已废弃
     */
    boolean deprecated() default false;

    /**
     * 集合或数组类型中的范型参数
     * 没有时多层集合需要设置ApiMap.type设置下层类型
     */
    Class<?> elementType() default byte.class;

    /**
     * 接口版本
     * 有值时与ApiConfig#version一致才能生成文档
     * 没有时不校验接口文档版本号，与ApiConfig#version一致
     */
    String version() default "";

    /**
     * 子节点
     */
    ApiMap[] maps() default {};

}
