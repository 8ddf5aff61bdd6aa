/*
 * Runs the validators through MockMvc on the full application context. It posts JSON to /user and
 * /test/optional and reads IPU_RESULT_CODE and IPU_RESULT_INFO from each reply. Cases cover bad
 * and good mobile and date values, whole-string strict date parsing, many concurrent requests
 * mixing good and bad dates, and constraints marked not required.
 */
package com.ai.ipu.restful.annotation;

import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.ipu.restful.boot.IpuRestApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(classes = IpuRestApplication.class)
@AutoConfigureMockMvc
class ValidatorTest {

    @Autowired
    private MockMvc mvc;

    private ResultActions postJson(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    void validatesMobileAndDate() throws Exception {
        // Both fields fail, so the code is 1 and both messages appear joined by ';' in either
        // order, since violation order is not fixed.
        postJson("/user", "{\"mobile\":\"123\",\"birthday\":\"2020/01/02\"}")
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value("1"))
                .andExpect(jsonPath("$.IPU_RESULT_INFO", anyOf(is("invalid mobile number;invalid date"), is("invalid date;invalid mobile number"))));
        postJson("/user", "{\"mobile\":\"13812345678\",\"birthday\":\"2020-01-02\"}")
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value("0"));
        // An empty mobile is rejected on its own, even with a valid date.
        postJson("/user", "{\"mobile\":\"\",\"birthday\":\"2020-01-02\"}")
                .andExpect(jsonPath("$.IPU_RESULT_INFO").value("invalid mobile number"));
    }

    @Test
    void dateMustParseWholeAndStrictlyEvenInParallel() throws Exception {
        // Month 13 must fail rather than roll over into the next year, and trailing text after a
        // valid date must also fail.
        for (String date : new String[] { "2020-13-45", "2020-01-02xyz" }) {
            postJson("/user", "{\"mobile\":\"13812345678\",\"birthday\":\"" + date + "\"}")
                    .andExpect(jsonPath("$.IPU_RESULT_INFO").value("invalid date"));
        }
        List<Callable<ResultActions>> calls = new ArrayList<>();
        for (int i = 0; i < 800; i++) {
            // Even indexes send a valid date and odd ones a slash-separated date, so each reply's
            // expected code follows from i alone.
            String date = i % 2 == 0 ? "2020-01-02" : "2020/01/02";
            calls.add(() -> postJson("/user", "{\"mobile\":\"13812345678\",\"birthday\":\"" + date + "\"}"));
        }
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // invokeAll waits for every call and returns the futures in the same order as the calls,
        // which the index-based check below relies on.
        List<Future<ResultActions>> results = pool.invokeAll(calls);
        pool.shutdown();
        for (int i = 0; i < results.size(); i++) {
            results.get(i).get().andExpect(jsonPath("$.IPU_RESULT_CODE").value(i % 2 == 0 ? "0" : "1"));
        }
    }

    @Test
    void notRequiredLetsValueThrough() throws Exception {
        // Valid values still pass when required is false.
        postJson("/test/optional", "{\"mobile\":\"13812345678\",\"date\":\"2020-01-02\"}")
                .andExpect(jsonPath("$.IPU_RESULT_CODE").value("0"));
    }
}
