/*
 * Looks up fields, methods and one class by reflection and caches them in three static maps keyed
 * by class and then by name. getFieldValue and findDeclaredMethod make each member accessible
 * before storing it. getStaticFieldValue resolves the ProxySettings class and reads one of its
 * static fields through getFieldValue. Every method catches Throwable, prints the trace and
 * returns null, so callers must check for null. The caches are plain HashMaps with no locking.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class ReflectUtils {
    /**
     * Keyed by class name; only getStaticFieldValue uses it.
     */
    public static final HashMap classCache = new HashMap<>();
    public static final HashMap fieldCache = new HashMap<>();
    public static final HashMap methodCache = new HashMap<>();

    /**
     * A null cls gives null. Otherwise the Field comes from the per-class map or from
     * getDeclaredField, which sees only fields declared on cls itself, not inherited ones. A
     * missing field throws NoSuchFieldException, which is caught here, so null is returned.
     * Passing a null object reads a static field.
     */
    public static Object getFieldValue(Object object, Class cls, String str) {
        Object obj;
        Field declaredField;
        Object obj2 = null;
        try {
            if (cls != null) {
                HashMap<Class, HashMap<String, Field>> hashMap = fieldCache;
                HashMap<String, Field> hashMap2 = hashMap.get(cls);
                if (hashMap2 == null) {
                    hashMap2 = new HashMap<>();
                    hashMap.put(cls, hashMap2);
                }
                declaredField = hashMap2.get(str);
                if (declaredField == null) {
                    declaredField = cls.getDeclaredField(str);
                }
                // setAccessible and put also run on a cache hit, storing the same Field again.
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    hashMap2.put(str, declaredField);
                }
            } else {
                declaredField = null;
            }
            obj = obj2;
            if (declaredField != null) {
                obj = declaredField.get(object);
            }
        } catch (Throwable th) {
            obj = obj2;
            th.printStackTrace();
        }
        return obj;
    }

    /**
     * str names a static field of android.net.IpConfiguration$ProxySettings. If that class cannot
     * be loaded, cls2 stays null and getFieldValue returns null.
     */
    public static Object getStaticFieldValue(String str) {
        Object obj = null;
        Class<?> cls2 = null;
        try {
            Class<?> cls3 = (Class<?>) classCache.get("android.net.IpConfiguration$ProxySettings");
            if (cls3 == null) {
                cls3 = Class.forName("android.net.IpConfiguration$ProxySettings");
            }
            // The put runs on every successful call, including after a cache hit.
            classCache.put("android.net.IpConfiguration$ProxySettings", cls3);
            cls2 = cls3;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            obj = getFieldValue(null, cls2, str);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns an accessible method declared on cls with this exact name and these parameter types.
     * It returns null for an empty name or when the lookup throws. Inherited methods are not
     * found, and getDeclaredMethod throws rather than returning null when nothing matches.
     */
    public static Method findDeclaredMethod(Class cls, String str, Class... clsArr) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // Cache key: method name followed by "+" and each parameter type name
            StringBuffer stringBuffer = new StringBuffer(str);
            if (clsArr != null) {
                for (int i = 0; i < clsArr.length; i++) {
                    Class cls2 = clsArr[i];
                    stringBuffer.append("+");
                    stringBuffer.append(cls2.getName());
                }
            }
            // For a method setX taking (boolean, int), the cache key is "setX+boolean+int".
            String stringBuffer2 = stringBuffer.toString();
            HashMap<Class, HashMap<String, Method>> hashMap = methodCache;
            HashMap<String, Method> hashMap2 = hashMap.get(cls);
            if (hashMap2 == null) {
                hashMap2 = new HashMap<>();
                hashMap.put(cls, hashMap2);
            }
            Method method = hashMap2.get(stringBuffer2);
            if (method == null) {
                method = cls.getDeclaredMethod(str, clsArr);
            }
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
            hashMap2.put(stringBuffer2, method);
            return method;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
