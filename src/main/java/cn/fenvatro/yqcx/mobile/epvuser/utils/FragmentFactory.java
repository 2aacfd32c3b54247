package cn.fenvatro.yqcx.mobile.epvuser.utils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Fragment工厂：one instance per class until the cache is cleared
 */
public class FragmentFactory {
    /**
     * MainActivity clears it before creating its tabs and again when it is destroyed.
     */
    public static Map<Class<?>, Fragment> fragmentCache = new HashMap<>();

    /**
     * Returns the cached instance of the class, or a new one made with its public no-argument
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createFragment(Class<T> clazz) {
        Fragment fragment = fragmentCache.get(clazz);
        if (fragment == null) {
            try {
                fragment = (Fragment) clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
            fragmentCache.put(clazz, fragment);
        }
        return (T) fragment;
    }
}
