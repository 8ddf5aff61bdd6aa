/*
 * Declares a Bean Validation constraint for fields and parameters, checked at runtime by
 * IsDateValidator.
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
 * 校验时间格式（日期格式从配置文件中取）
 */
@Documented
@Constraint(validatedBy = IsDateValidator.class)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface IsDate {

    /**
     * 是否执行校验
     */
    boolean required() default true;

    // Reported as IPU_RESULT_INFO when a value fails; when several constraints fail, the messages
    // are joined with ';'.
    String message() default "invalid date";

    // groups and payload are the members the Bean Validation spec requires on every constraint
    // annotation.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
