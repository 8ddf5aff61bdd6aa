package com.ai.ipu.restful.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class MessageUtil {

    @Autowired
    private MessageSource messageSource;

    /**
     * Despite the name, this looks up the message for a result code in the current request's
     * locale; null when no text is configured for the code.
     */
    public String getGreetingMessage(String resultCode) {
        return messageSource.getMessage(resultCode, null, null, LocaleContextHolder.getLocale());
    }
}
