/*
 * A Retrofit converter factory. A String body gets its raw text, and any other type is read from
 * the body's character stream by the Gson TypeAdapter for that type. Each converter closes the
 * body once done, whether reading succeeds or throws.
 */
package com.xa.heard.model.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies with Gson. A body declared as String (such as Call&lt;String&gt;) is
 * returned as the raw text, so callers can parse it themselves.
 */
public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Checked before Gson so that text isn't parsed as JSON. Only exact String.class matches;
        // a generic type such as List<String> goes to Gson.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
        // Looked up once here and reused by every conversion this converter makes.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonReader reader = gson.newJsonReader(value.charStream());
                try {
                    return adapter.read(reader);
                } finally {
                    value.close();
                }
            }
        };
    }
}
