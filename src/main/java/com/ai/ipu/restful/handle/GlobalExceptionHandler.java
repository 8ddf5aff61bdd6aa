/*
 * Turns exceptions thrown from controllers into a response body holding two entries,
 * IPU_RESULT_CODE and IPU_RESULT_INFO, built in a DataMap and returned as its string. Specific
 * handlers cover validation, binding, body parsing, missing parameters, type mismatches and
 * unsupported methods. All of these use the parameter-error code except the unsupported-method
 * handler. The catch-all picks the code by exception type. Several handlers look up message text
 * for the code through MessageUtil and fall back to other text when the lookup is empty. Every
 * handler logs the exception first.
 */
package com.ai.ipu.restful.handle;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.string.StringUtil;
import com.ai.ipu.basic.util.IpuAbstractException;
import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.restful.util.IpuRestConstant.ResultCode;
import com.ai.ipu.restful.util.IpuRestConstant.ResultInfo;
import com.ai.ipu.restful.util.MessageUtil;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@ControllerAdvice
public class GlobalExceptionHandler {

    private final static transient ILogger log = IpuLoggerFactory.createLogger(GlobalExceptionHandler.class);

    /**
     * Maps a result code to message text. An empty result makes the caller fall back to other
     * text.
     */
    @Autowired
    private MessageUtil                    messageUtil;

    // 处理参数验证失败错误信息
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseBody
    public String methodArgNotValidException(MethodArgumentNotValidException e) {
        log.error("MethodArgumentNotValidException异常", e);
        BindingResult bindingResult = e.getBindingResult();
        // With no binding errors there is nothing to join, so the text comes from the message for
        // PARA_ERROR_CODE, or from the exception message when that is empty.
        if (!bindingResult.hasErrors()) {
            IData result = new DataMap();
            result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
            String resultInfo = messageUtil.getGreetingMessage(ResultCode.PARA_ERROR_CODE);
            result.put("IPU_RESULT_INFO", StringUtil.isEmpty(resultInfo) ? e.getMessage() : resultInfo);
            return result.toString();
        }
        // Each error's default message is joined with ";". For example, two failed constraints
        // with messages "A" and "B" give "A;B".
        String res = bindingResult.getAllErrors().stream().map(DefaultMessageSourceResolvable::getDefaultMessage).collect(Collectors.joining(";"));
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        result.put("IPU_RESULT_INFO", res);
        return result.toString();
    }

    @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
    @ResponseBody
    public String methodNotSupportException(HttpRequestMethodNotSupportedException e) {
        log.error("HttpRequestMethodNotSupportedException异常", e);
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.METHOD_NOT_ALLOWED_ERROR_CODE);
        // The allowed methods are appended in Arrays.toString form, for example "[GET, POST]".
        result.put("IPU_RESULT_INFO", ResultInfo.METHOD_NOT_ALLOWED_ERROR_INFO + Arrays.toString(e.getSupportedMethods()));
        return result.toString();
    }

    @ExceptionHandler(BindException.class)
    @ResponseBody
    public String bindingException(BindException e) {
        log.error("BindException异常", e);
        BindingResult bindingResult = e.getBindingResult();
        IData result = new DataMap();
        StringBuilder errorMsg = new StringBuilder();
        // Each field name is written directly before its message, and each entry ends with a tab.
        // A field "age" with message "must not be null" gives "agemust not be null\t".
        bindingResult.getFieldErrors().stream().forEach(fieldError -> errorMsg.append(fieldError.getField()).append(fieldError.getDefaultMessage()).append("\t"));
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        result.put("IPU_RESULT_INFO", errorMsg.toString());
        return result.toString();
    }

    @ExceptionHandler(HttpMessageNotReadableException.class)
    @ResponseBody
    public String httpMsgNotReadableExp(HttpMessageNotReadableException e) {
        log.error("HttpMessageNotReadableException异常", e);
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        // The converter's own message follows a fixed prefix, so the client sees why the body
        // could not be read.
        result.put("IPU_RESULT_INFO", "Illegal parameter    " + e.getMessage());
        return result.toString();
    }

    @ExceptionHandler(MissingServletRequestParameterException.class)
    @ResponseBody
    public String missingRequestParamException(MissingServletRequestParameterException e) {
        log.error("MissingServletRequestParameterException异常", e);
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        // The message names the missing parameter and is passed on unchanged.
        result.put("IPU_RESULT_INFO", e.getMessage());
        return result.toString();
    }

    // 普通方法校验参数错误信息
    @ExceptionHandler(value = ConstraintViolationException.class)
    @ResponseBody
    public String constraintViolationException(ConstraintViolationException e) {
        log.error("ConstraintViolationException异常", e);
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        // Violations from method-level validation are reported with the exception's combined
        // message as it stands.
        result.put("IPU_RESULT_INFO", e.getMessage());
        return result.toString();
    }

    @ExceptionHandler(value = MethodArgumentTypeMismatchException.class)
    @ResponseBody
    public String methodArgTypeMismatchException(MethodArgumentTypeMismatchException e) {
        log.error("MethodArgumentTypeMismatchException异常", e);
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append(e.getName()).append(e.getCause().toString());
        IData result = new DataMap();
        result.put("IPU_RESULT_CODE", ResultCode.PARA_ERROR_CODE);
        // The response carries the exception's message.
        result.put("IPU_RESULT_INFO", e.getMessage());
        return result.toString();
    }

    // 全局异常捕捉处理
    @ExceptionHandler
    @ResponseBody
    public String handleGlobalException(Exception e) {
        log.error("全局异常", e);

        // The branches are tried in this order, so an exception assignable to more than one of
        // these types takes the first matching branch.
        if (IpuBaseException.class.isAssignableFrom(e.getClass())) {
            IData result = new DataMap();
            String resultCode = ((IpuBaseException) e).getCode();
            // A blank code from IpuBaseException becomes ERROR_CODE before the message lookup.
            resultCode = StringUtil.isEmpty(resultCode) ? ResultCode.ERROR_CODE : resultCode;
            result.put("IPU_RESULT_CODE", resultCode);
            String resultInfo = messageUtil.getGreetingMessage(resultCode);
            result.put("IPU_RESULT_INFO", StringUtil.isEmpty(resultInfo) ? e.getMessage() : resultInfo);
            return result.toString();
        } else if (IpuAbstractException.class.isAssignableFrom(e.getClass())) {
            IData result = new DataMap();
            // Unlike the branch above, the code is used as it is, with no default for a blank
            // value.
            String resultCode = ((IpuAbstractException) e).getCode();
            result.put("IPU_RESULT_CODE", resultCode);
            String resultInfo = messageUtil.getGreetingMessage(resultCode);
            result.put("IPU_RESULT_INFO", StringUtil.isEmpty(resultInfo) ? e.getMessage() : resultInfo);
            return result.toString();
        } else if (IpuException.class.isAssignableFrom(e.getClass())) {
            IData result = new DataMap();
            // When StringUtil.isInteger accepts the message, the message itself becomes the code.
            // Any other message is replaced by ERROR_CODE.
            String resultCode = StringUtil.isInteger(e.getMessage()) ? e.getMessage() : ResultCode.ERROR_CODE;
            result.put("IPU_RESULT_CODE", resultCode);
            String resultInfo = messageUtil.getGreetingMessage(resultCode);
            // The fallback here is the fixed ERROR_INFO text, not the exception message.
            result.put("IPU_RESULT_INFO", StringUtil.isEmpty(resultInfo) ? ResultInfo.ERROR_INFO : resultInfo);
            return result.toString();
        } else {
            // Any other exception gets ERROR_CODE, with its configured text or, failing that, the
            // exception's own message.
            IData result = new DataMap();
            result.put("IPU_RESULT_CODE", ResultCode.ERROR_CODE);
            String resultInfo = messageUtil.getGreetingMessage(ResultCode.ERROR_CODE);
            result.put("IPU_RESULT_INFO", StringUtil.isEmpty(resultInfo) ? e.getMessage() : resultInfo);
            return result.toString();
        }
    }
}
