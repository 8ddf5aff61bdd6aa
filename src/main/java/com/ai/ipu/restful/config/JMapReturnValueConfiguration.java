/*
 * After both beans are injected, this rebuilds the adapter's return value handler list with the
 * JMap handler at the head and writes the list back to the adapter.
 */
package com.ai.ipu.restful.config;

import com.ai.ipu.restful.method.JMapReturnValueHandler;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

/**
 * 把JMapReturnValueHandler放在内置返回值处理器之前，使返回JMap的方法由它处理
 */
@Configuration
public class JMapReturnValueConfiguration implements InitializingBean {

    @Autowired
    private RequestMappingHandlerAdapter adapter;

    @Autowired
    private JMapReturnValueHandler       jMapReturnValueHandler;

    @Override
    public void afterPropertiesSet() {
        // The list is copied because Spring MVC hands back an unmodifiable list here, so inserting
        // into it directly would throw.
        List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>(adapter.getReturnValueHandlers());
        // Index 0 matters because Spring uses the first handler whose supportsReturnType matches;
        // if the handler were appended, a built-in handler would take JMap results first.
        handlers.add(0, jMapReturnValueHandler);
        adapter.setReturnValueHandlers(handlers);
    }
}
