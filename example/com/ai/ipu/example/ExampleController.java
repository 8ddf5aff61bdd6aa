/*
 * Exposes sample endpoints that each build and return a JMap: one echoes the fields of a validated
 * JSON user body, one adds two required query integers, and one always fails with a coded business
 * exception.
 */
package com.ai.ipu.example;

import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.annotation.IsDate;
import com.ai.ipu.restful.annotation.IsMobile;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例接口
 */
@RestController
public class ExampleController {

    /**
     * 校验请求体中的手机号码和日期
     */
    @PostMapping("/user")
    public JMap user(@Valid @RequestBody User user) {
        JMap result = new JMap();
        result.put("mobile", user.mobile);
        result.put("birthday", user.birthday);
        return result;
    }

    @GetMapping("/add")
    public JMap add(@RequestParam int a, @RequestParam int b) {
        JMap result = new JMap();
        // Plain int addition, so a very large a and b wrap around; for example, /add?a=1&b=2 gives
        // sum 3.
        result.put("sum", a + b);
        return result;
    }

    @GetMapping("/fail")
    public JMap fail() {
        // The code E1 becomes IPU_RESULT_CODE in the error reply, and the info text ends with this
        // message.
        throw new IpuBaseException("E1", "example failure");
    }

    public static class User {
        @IsMobile
        public String mobile;

        @IsDate
        public String birthday;
    }
}
