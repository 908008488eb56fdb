/*
 * Checks how BaseResponse parses the backend's JSON envelope of statuscode, message and data. The
 * two-argument constructor fills getData with a bean, and the three-argument form with 1 fills
 * getArray with a list. Data of neither shape leaves the bean or list null but stays readable as
 * text through getDatastr. Runs as a plain JUnit test without the Android runtime.
 */
package com.calraro.qscm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calraro.qscm.bean.RecommedationBean;

import org.junit.Test;

public class BaseResponseTest {

    @Test
    public void objectDataIsParsedIntoTheBean() {
        BaseResponse<RecommedationBean> response = new BaseResponse<>(
                "{\"statuscode\":200,\"message\":\"ok\",\"data\":{\"appName\":\"天气\",\"appUrl\":\"u\"}}",
                RecommedationBean.class);
        assertEquals(200, response.getStatuscode());
        assertEquals("ok", response.getMessage());
        assertEquals("天气", response.getData().getAppName());
        assertEquals("u", response.getData().getAppUrl());
    }

    @Test
    public void listDataIsParsedIntoAnArray() {
        BaseResponse<RecommedationBean> response = new BaseResponse<>(
                "{\"statuscode\":200,\"message\":\"ok\",\"data\":[{\"appName\":\"a\"},{\"appName\":\"b\"}]}",
                RecommedationBean.class, 1);
        assertEquals(2, response.getArray().size());
        assertEquals("b", response.getArray().get(1).getAppName());
    }

    @Test
    public void plainDataIsKeptAsText() {
        BaseResponse<RecommedationBean> response = new BaseResponse<>(
                "{\"statuscode\":500,\"message\":\"失败\",\"data\":\"请先登录\"}", RecommedationBean.class);
        assertEquals(500, response.getStatuscode());
        // A string in data gives no bean, but its text is kept.
        assertNull(response.getData());
        assertEquals("请先登录", response.getDatastr());
        BaseResponse<RecommedationBean> list = new BaseResponse<>(
                "{\"statuscode\":200,\"message\":\"ok\",\"data\":12}", RecommedationBean.class, 1);
        assertNull(list.getArray());
        assertEquals("12", list.getDatastr());
    }
}
