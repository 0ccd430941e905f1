/*
 * Jackson deserializer that turns a 0/1 flag into a Boolean: token text "0" gives false and "1"
 * gives true.
 */
package com.samsung.magicinfo.framework.common.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class NumberBooleanDeserializer extends JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        if("0".equals(jsonParser.getText())){
            return false;
        }else if("1".equals(jsonParser.getText())){
            return true;
        } else{
            // Any other text, such as "true", "2" or an empty string, yields null rather than an
            // error.
            return null;
        }
    }
}
