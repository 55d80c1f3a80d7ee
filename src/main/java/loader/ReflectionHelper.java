/*
 * Calls a method by name and exact parameter types, looked up on the runtime class or any
 * superclass. The method is made accessible first. The one-argument form casts its result to the
 * requested type; the three-argument form returns the result as is.
 */
package loader;

import java.lang.reflect.Method;

/** Calls a declared method, searched up the class chain, by reflection. */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    public static <T, A> T invokeMethod(Object target, String name, Class<T> returnType, Class<A> argType, A arg) {
        // cast throws ClassCastException for a result of another type; a null result passes
        // through.
        return returnType.cast(invoke(target, name, new Class[] {argType}, arg));
    }

    public static Object invokeMethodWithThreeArgs(Object target, String name, Class type1, Object arg1,
            Class type2, Object arg2, Class type3, Object arg3) {
        return invoke(target, name, new Class[] {type1, type2, type3}, arg1, arg2, arg3);
    }

    private static Object invoke(Object target, String name, Class[] types, Object... args) {
        for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // The parameter types must match the declaration exactly, so a method declared
                // with a supertype of argType is not found.
                Method method = type.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                // Any other reflective failure, including an exception thrown by the method
                // itself, is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        throw new IllegalStateException("No method " + name + " in " + target.getClass().getName());
    }
}
