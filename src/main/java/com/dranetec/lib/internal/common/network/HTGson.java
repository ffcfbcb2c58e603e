/*
 * Holds one Gson, built when the class loads and reused by every caller. Its only customization is
 * a Date adapter that writes and reads the DateTimeUtility text form.
 */
package com.dranetec.lib.internal.common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dranetec.lib.internal.common.util.DateTimeUtility;

import java.io.IOException;
import java.util.Date;

/**
 * The one Gson of the SDK: dates in the wire format of DateTimeUtility.
 */
public class HTGson {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    // A null Date is written as JSON null.
                    out.value(value == null ? null : DateTimeUtility.getFormattedTime(value));
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    // The null token must be consumed, or the reader would still be on it when the
                    // next value is read.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // Text not in the wire format yields null rather than an exception, so a bad
                    // date leaves the field null.
                    return DateTimeUtility.getFormattedDate(in.nextString());
                }
            }).create();

    public static Gson gson() {
        return gson;
    }
}
