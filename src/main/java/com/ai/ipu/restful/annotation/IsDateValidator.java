/*
 * Checks that a string parses strictly and in full against the date pattern in the
 * aiedge.validate.dateFormat property, for values marked with IsDate. initialize copies the
 * annotation's required flag, and isValid either skips the check or hands the value to isDate.
 * isDate builds one non-lenient SimpleDateFormat on first use, shares it across calls, and lets
 * only one thread parse with it at a time.
 */
package com.ai.ipu.restful.annotation;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 校验时间格式（日期格式从配置文件中取）
 */
@Component
public class IsDateValidator implements ConstraintValidator<IsDate, String> {

    private final static transient ILogger log = IpuLoggerFactory.createLogger(IsDateValidator.class);

    @Value("${aiedge.validate.dateFormat}")
    private String strDateFormat;

    private volatile SimpleDateFormat dateFormat;
    /**
     * While false, isValid accepts every value, null included, and only logs a warning.
     */
    private boolean                   required = false;

    @Override
    public void initialize(IsDate constraintAnnotation) {
        required = constraintAnnotation.required();
    }

    @Override
    public boolean isValid(String strDate, ConstraintValidatorContext constraintValidatorContext) {
        // 判断是否执行校验
        if (required) {
            return isDate(strDate);
        } else {
            log.warn("Donot need to valid date.");
            return true;
        }
    }

    /**
     * 验证日期格式（按配置的日期格式解析）
     */
    private boolean isDate(String strDate) {
        // Null and "" fail, so a required date cannot be left blank.
        if (StringUtils.isEmpty(strDate)) {
            return false;
        } else {
            // The double check builds the formatter only once. The volatile field lets other
            // threads see it fully configured, and the configured pattern string is the lock.
            if (dateFormat == null) {
                synchronized (strDateFormat) {
                    if (dateFormat == null) {
                        SimpleDateFormat format = new SimpleDateFormat(strDateFormat);
                        // Non-lenient parsing rejects out-of-range fields, such as month 13,
                        // instead of rolling them over.
                        format.setLenient(false);
                        dateFormat = format;
                    }
                }
            }
            // The whole text has to parse strictly; the shared SimpleDateFormat is not
            // thread-safe, so threads take turns on it.
            ParsePosition position = new ParsePosition(0);
            synchronized (dateFormat) {
                // The index check rejects trailing text: a valid date followed by extra characters
                // leaves the index short of the length.
                return dateFormat.parse(strDate, position) != null && position.getIndex() == strDate.length();
            }
        }
    }
}
