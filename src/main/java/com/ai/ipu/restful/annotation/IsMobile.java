/*
 * Declares a Bean Validation constraint for fields and parameters, checked at runtime by
 * IsMobileValidator.
 */
package com.ai.ipu.restful.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 校验手机号码（正则表达式内容从配置文件中取）
 */
@Documented
@Constraint(validatedBy = IsMobileValidator.class)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface IsMobile {

    /**
     * 是否执行校验
     */
    boolean required() default true;

    // Reported as IPU_RESULT_INFO when a value fails, and also when the value is an empty string.
    String message() default "invalid mobile number";

    // groups and payload are the members the Bean Validation spec requires on every constraint
    // annotation.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
