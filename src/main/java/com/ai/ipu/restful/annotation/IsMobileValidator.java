/*
 * Checks a mobile-number string against the regex in the aiedge.validate.mobilePattern property,
 * for values marked with IsMobile. initialize stores the required flag, and isValid skips the
 * check when it is false. Otherwise isValid calls isMobile, which compiles the pattern once, on
 * first use, and matches the whole value.
 */
package com.ai.ipu.restful.annotation;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 校验手机号码（正则表达式内容从配置文件中取）
 */
@Component
public class IsMobileValidator implements ConstraintValidator<IsMobile, String> {

    private final static transient ILogger log = IpuLoggerFactory.createLogger(IsMobileValidator.class);

    @Value("${aiedge.validate.mobilePattern}")
    private String strMobilePattern;

    private volatile Pattern mobilePattern;
    /**
     * While false, every value passes, null included, and a warning is logged.
     */
    private boolean          required = false;

    @Override
    public void initialize(IsMobile constraintAnnotation) {
        required = constraintAnnotation.required();
    }

    @Override
    public boolean isValid(String mobile, ConstraintValidatorContext constraintValidatorContext) {
        if (required) {
            return isMobile(mobile);
        } else {
            log.warn("Donot need to valid mobile.");
            return true;
        }
    }

    /**
     * 验证手机号格式（按配置的正则表达式匹配）
     */
    private boolean isMobile(String mobile) {
        // Null or empty fails when the check is required.
        if (StringUtils.isEmpty(mobile)) {
            return false;
        } else {
            // The pattern is compiled once under the lock and published through the volatile
            // field. Each call then makes its own Matcher, so matching needs no lock.
            if (mobilePattern == null) {
                synchronized (strMobilePattern) {
                    if (mobilePattern == null) {
                        mobilePattern = Pattern.compile(strMobilePattern);
                    }
                }
            }
            Matcher matcher = mobilePattern.matcher(mobile);
            // matches() needs the whole string to fit the pattern, so a number buried in longer
            // text fails.
            return matcher.matches();
        }
    }
}
