/*
 * Test-only endpoints drive each result and error path of the framework: a JMap that presets its
 * own result code, exceptions chosen by query parameter, a form binding failure, a constraint on a
 * bare request parameter, and a body whose constraints set required to false. @Validated on the
 * class enables method validation, which is what checks @IsMobile on the plain @RequestParam.
 */
package com.ai.ipu.restful;

import com.ai.ipu.basic.util.IpuAbstractException;
import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.annotation.IsDate;
import com.ai.ipu.restful.annotation.IsMobile;
import com.ai.ipu.restful.util.IpuRestConstant;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试用接口：example 不会触发的返回值和异常
 */
@RestController
@Validated
public class TestController {

    @GetMapping("/test/code")
    public JMap code() {
        JMap result = new JMap();
        // Presets the result code; the handler test expects 7 to survive while the info is still
        // filled in as OK.
        result.put(IpuRestConstant.IPU_RESULT_CODE, "7");
        return result;
    }

    @GetMapping("/test/base")
    public JMap base(@RequestParam(defaultValue = "") String code) {
        // code defaults to the empty string, and the error tests expect that empty code to be
        // reported as -1.
        throw new IpuBaseException(code, "base failure");
    }

    @GetMapping("/test/throw")
    public JMap raise(@RequestParam String kind) {
        if ("abstract".equals(kind)) {
            // An anonymous subclass is needed because IpuAbstractException is abstract; its code
            // A1 becomes the result code.
            throw new IpuAbstractException("A1", "abstract failure") {
            };
        }
        if ("other".equals(kind)) {
            throw new IllegalStateException("other failure");
        }
        // Any other kind becomes the message of an IpuException; the tests expect an integer
        // message such as 1000 to be reused as the code, and other text to give -1.
        throw new IpuException(kind);
    }

    @GetMapping("/test/form")
    public JMap form(@ModelAttribute Form form) {
        return new JMap();
    }

    @GetMapping("/test/param")
    public JMap param(@RequestParam @IsMobile String mobile) {
        return new JMap();
    }

    @PostMapping("/test/optional")
    public JMap optional(@Valid @RequestBody Optional optional) {
        return new JMap();
    }

    public static class Optional {
        @IsMobile(required = false)
        public String mobile;

        @IsDate(required = false)
        public String date;
    }

    /**
     * Has only a setter, so number binds from the query string; a non-integer value fails type
     * conversion.
     */
    public static class Form {
        private int number;

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
