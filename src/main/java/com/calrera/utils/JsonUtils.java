/*
 * Deserializes JSON text with Gson into either a class or a generic Type, and returns null instead
 * of throwing when parsing fails.
 */
package com.calrera.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json utility class
 */
public class JsonUtils {

	public static <T> T getClassFromGson(final String jsonString, final Class<T> classType){
		T result = null;
		try{			
			result = new Gson().fromJson(jsonString, classType);			
		}catch(Exception ex){
			// invalid JSON yields null
		}
		return result;
	}
	
	/**
	 * Use this overload for generic targets such as a list built with Gson's TypeToken, where a
	 * Class cannot carry the element type.
	 */
	public static <T> T getClassFromGson(final String jsonString, final Type type){
		T result = null;
		try{			
			result = new Gson().fromJson(jsonString, type);			
		}catch(Exception ex){
			// invalid JSON yields null
		}
		return result;
	}
}
