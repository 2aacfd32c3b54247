package com.misarel.everisk1292.util.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fluent reflection over a class (forName, static members) or an object (wrap, its members).
 * Members are looked up along the superclasses, private and protected ones included, and made
 * accessible. Every result is wrapped again; get() returns the wrapped value.
 */
public class Reflector {
    private final Class<?> type;
    private final Object object;

    private Reflector(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflector forName(String name) throws ClassNotFoundException {
        return new Reflector(Class.forName(name), null);
    }

    public static Reflector wrap(Object object) {
        return new Reflector(object == null ? null : object.getClass(), object);
    }

    public static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Calls the method of that name whose parameters accept the arguments.
     */
    public Reflector call(String name, Object[] args) throws ReflectiveOperationException {
        for (Class<?> c = this.type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    return wrap(method.invoke(this.object, args));
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    public Reflector invoke(String name) throws ReflectiveOperationException {
        return call(name, new Object[0]);
    }

    public Reflector field(String name) throws ReflectiveOperationException {
        Field field = findField(name);
        if (field == null) {
            throw new NoSuchFieldException(name);
        }
        field.setAccessible(true);
        return wrap(field.get(this.object));
    }

    public boolean hasField(String name) {
        return findField(name) != null;
    }

    public boolean hasMethod(String name) {
        for (Class<?> c = this.type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Object get() {
        return this.object;
    }

    private Field findField(String name) {
        for (Class<?> c = this.type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> param = params[i];
            if (param.isPrimitive()) {
                // the boxed class of a primitive: the class of an element read from such an array
                param = Array.get(Array.newInstance(param, 1), 0).getClass();
                if (!param.isInstance(args[i])) {
                    return false;
                }
            } else if (args[i] != null && !param.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
