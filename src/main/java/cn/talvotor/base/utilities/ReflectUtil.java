/*
 * Finds a declared method, private ones included, by exact parameter types, starting at the
 * object's runtime class and moving up through superclasses.
 */
package cn.talvotor.base.utilities;

import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 反射查找方法，从当前类开始沿父类向上查找，和 Java 反射用法一样，参数一定要对。
     *
     * @param objectValue 类实例
     * @param name        方法
     * @param parameterTypes
     *            参数类型
     */
    public static Method findDeclaredMethod(Object objectValue, String name,
                                            Class... parameterTypes) {
        Class objectClass = objectValue.getClass();
        Method method = null;
        // Object is never searched, so a method found only there, such as a toString that nothing
        // overrides, yields null. Interfaces are not searched either.
        while (objectClass != Object.class) {
            try {
                // Parameter types must match exactly: a method taking int is not found with
                // Integer.class.
                method = objectClass.getDeclaredMethod(name, parameterTypes);
            } catch (Exception e) {
                objectClass = objectClass.getSuperclass();
                continue;
            }
            return method;
        }
        return null;
    }

}
