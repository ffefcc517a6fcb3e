package com.zalmenia.happtvlive.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Turns the result of a HappyTVResponse, which Gson left as maps, lists, Doubles, strings or
 * booleans, into a model by passing it through a JSON tree. A null result gives null.
 */
public class GsonMapper {

    /**
     * Throws JsonSyntaxException when the result does not have the shape of the class.
     */
    public static <T> T toObject(Gson gson, Object result, Class<T> clazz) throws JsonSyntaxException {
        return gson.fromJson(gson.toJsonTree(result), clazz);
    }

    /**
     * Throws JsonSyntaxException when the result is not a list of the class's shape.
     */
    public static <T> List<T> toList(Gson gson, Object result, Class<T> clazz) throws JsonSyntaxException {
        return gson.fromJson(gson.toJsonTree(result), TypeToken.getParameterized(List.class, clazz).getType());
    }
}
