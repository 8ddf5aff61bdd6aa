/*
 * Writes a JMap returned by a response-body controller method as the HTTP response body, after
 * filling in a default result code and result text when the map lacks them. supportsReturnType
 * decides whether a return value is routed here. handleReturnValue adds the defaults and hands the
 * map to the inherited converter-based writing. The default text is looked up through MessageUtil
 * in the request's locale, with a fixed constant as the fallback.
 */
package com.ai.ipu.restful.method;

import static com.ai.ipu.restful.util.IpuRestConstant.IPU_RESULT_CODE;
import static com.ai.ipu.restful.util.IpuRestConstant.IPU_RESULT_INFO;

import com.ai.ipu.basic.string.StringUtil;
import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.util.IpuRestConstant.ResultCode;
import com.ai.ipu.restful.util.IpuRestConstant.ResultInfo;
import com.ai.ipu.restful.util.MessageUtil;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.stereotype.Component;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

@Component
public class JMapReturnValueHandler extends RequestResponseBodyMethodProcessor {

    @Autowired
    private MessageUtil messageUtil;

    protected JMapReturnValueHandler(List<HttpMessageConverter<?>> converters) {
        super(converters);
    }

    /**
     * 此方法里面会被判断能否由当前return handler来处理
     */
    @Override
    public boolean supportsReturnType(MethodParameter returnType) {
        // AnnotatedElementUtils also finds @ResponseBody when it is present as a meta-annotation,
        // so a class marked @RestController qualifies as well as a directly annotated one.
        boolean isSupport = AnnotatedElementUtils.hasAnnotation(returnType.getContainingClass(), ResponseBody.class)
                || returnType.hasMethodAnnotation(ResponseBody.class);
        // 且返回值类型为JMap或者其子类
        isSupport = isSupport && JMap.class.isAssignableFrom(returnType.getParameterType());
        return isSupport;

    }

    @Override
    public void handleReturnValue(Object returnValue, MethodParameter returnType, ModelAndViewContainer mavContainer, NativeWebRequest webRequest) throws IOException, HttpMediaTypeNotAcceptableException, HttpMessageNotWritableException {
        // Marking the request handled stops Spring MVC from resolving a view; it is set even for a
        // null return, which leaves the response body empty.
        mavContainer.setRequestHandled(true);
        if (returnValue != null) {
            JMap result = (JMap) returnValue;
            // 加入ipu response code
            if (result.get(IPU_RESULT_CODE) == null) {
                // Only missing entries are filled, so a controller's own code or text is kept;
                // e.g. an empty map goes out with code "0" and either the localized text or "OK".
                result.put(IPU_RESULT_CODE, ResultCode.SUCCESS_CODE);
            }

            // 加入ipu response info
            if (result.get(IPU_RESULT_INFO) == null) {
                // The message source is keyed by the code "0".
                String resultInfo = messageUtil.getGreetingMessage(ResultCode.SUCCESS_CODE);
                // MessageUtil passes no default message, so an unconfigured code yields null and
                // the fixed text "OK" is used instead.
                result.put(IPU_RESULT_INFO, StringUtil.isEmpty(resultInfo) ? ResultInfo.SUCCESS_INFO : resultInfo);
            }
            writeWithMessageConverters(returnValue, returnType, webRequest);
        }
    }

}
