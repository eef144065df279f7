/*
 * Holds repeated ApiException annotations on one method; source retention drops it after
 * compilation.
 */
package com.github.d925529.apidoc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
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
public @interface $ApiExceptions {
    // The compiler fills this with each repeated ApiException.
    ApiException[] value();
}
