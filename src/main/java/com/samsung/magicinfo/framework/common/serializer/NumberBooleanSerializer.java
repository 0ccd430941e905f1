package com.samsung.magicinfo.framework.common.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Jackson serializer writing a Boolean as the number 1 (true) or 0 (false), the form that
 * NumberBooleanDeserializer reads back.
 */
public class NumberBooleanSerializer extends JsonSerializer<Boolean> {
    @Override
    public void serialize(Boolean value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Jackson writes nulls itself without calling this method, so value is non-null here and
        // the unboxing holds.
        jsonGenerator.writeNumber(value ? 1 : 0);
    }
}
