// Stand-in for xUtils 2's RequestParams (xUtils 2 is not served): a body entity or form parameters.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;

public class RequestParams {
    private HttpEntity bodyEntity;
    private final FormBody.Builder form = new FormBody.Builder();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void addBodyParameter(String name, String value) {
        form.add(name, value == null ? "" : value);
    }

    public RequestBody toRequestBody() throws IOException {
        if (bodyEntity == null) {
            return form.build();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bodyEntity.writeTo(out);
        String type = bodyEntity.getContentType() == null ? null : bodyEntity.getContentType().getValue();
        return RequestBody.create(type == null ? null : MediaType.parse(type), out.toByteArray());
    }
}
