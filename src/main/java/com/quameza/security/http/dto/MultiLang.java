/*
 * Holds one string per language and returns the one whose field name equals the current locale's
 * language code, found by reflection. A language with no matching field, or a reflection failure,
 * falls back to en; a matched field that holds null returns null.
 */
package com.quameza.security.http.dto;

import java.io.Serializable;
import java.lang.reflect.Field;

import unnamed.AppContext;

public class MultiLang implements Serializable {

    public String th;
    public String en;


    public String getText(){
        String locale = AppContext.getContext().getResources().getConfiguration().locale.getLanguage();
        try {
            // Pick the field whose name matches the current language
            for (Field f : this.getClass().getDeclaredFields()) {

                if(f.getName().equals(locale)){
                    return (String) f.get(this);
                }
            }
        }catch (Exception e){

        }
        return en;
    }

    @Override
    public String toString() {
        return "MultiLang{" +
                "en='" + en + '\'' +
                ", th='" + th + '\'' +
                '}';
    }
}
