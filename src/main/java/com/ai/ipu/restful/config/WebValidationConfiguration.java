/*
 * Supplies the bean validator that Spring MVC uses. It draws constraint message text from the
 * application's MessageSource, so message keys in validation annotations resolve through the same
 * bundles as other messages.
 */
package com.ai.ipu.restful.config;

import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.Validator;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 数据校验内容
 */
@Configuration
public class WebValidationConfiguration implements WebMvcConfigurer {

    private MessageSource messageSource;

    public WebValidationConfiguration(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    @Bean
    public Validator getValidator() {
        // 封装实现验证框架初始化的类及操作提供自定义
        LocalValidatorFactoryBean bean = new LocalValidatorFactoryBean();
        // Without this, messages would come only from bean validation's own ValidationMessages
        // bundles.
        bean.setValidationMessageSource(messageSource);
        return bean;
    }
}
